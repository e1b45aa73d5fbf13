package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of activity_playlist, built by PlaylistActivity.onCreate.
 */
public final class ActivityPlaylistBinding implements ViewBinding {
    /**
     * The layout's root: a CoordinatorLayout that holds the toolbar, list and add button.
     */
    public final CoordinatorLayout root;
    public final FloatingActionButton addPlaylist;
    public final FragmentContainerView fragmentContainer;
    public final SwipeRefreshLayout playlistRefreshLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * The caller finds every view and passes it in this order: root, add button, fragment
     * container, refresh layout, list, toolbar, toolbar title. Nothing is looked up here.
     */
    public ActivityPlaylistBinding(CoordinatorLayout root, FloatingActionButton addPlaylist, FragmentContainerView fragmentContainer,
            SwipeRefreshLayout playlistRefreshLayout, RecyclerView recyclerView, Toolbar toolbar, TextView toolbarTitle) {
        this.root = root;
        this.addPlaylist = addPlaylist;
        this.fragmentContainer = fragmentContainer;
        this.playlistRefreshLayout = playlistRefreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout passed as the first argument.
        return root;
    }
}
