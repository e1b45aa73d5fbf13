package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_channel, built by SearchFragment.onCreateView: the group tabs, the
 * channel list under pull to refresh, and the empty view shown when there is no channel to show.
 */
public final class FragmentChannelBinding implements ViewBinding {
    public final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    /**
     * The list sits inside refreshLayout, so a pull on the list starts a refresh.
     */
    public final RecyclerView recyclerView;
    /** The not_available text. */
    public final TextView emptyView;

    /**
     * Holds views only; SearchFragment.onCreateView inflates fragment_channel and finds each view
     * before building this.
     */
    public FragmentChannelBinding(View root, SwipeRefreshLayout refreshLayout, TabLayout tabLayout,
            RecyclerView recyclerView, TextView emptyView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
