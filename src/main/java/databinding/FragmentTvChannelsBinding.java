package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_tv_channels, the grid of ChannelsFragment: its root is the RecyclerView
 * recycler_view.
 */
public final class FragmentTvChannelsBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    /**
     * Both arguments are stored as given. Since fragment_tv_channels' root is recycler_view, the
     * two fields hold the same list.
     */
    public FragmentTvChannelsBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
