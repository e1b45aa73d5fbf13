package bindings;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_category, built by CategoryFragment.onCreateView. The layout's root is
 * its SwipeRefreshLayout, so root and refreshLayout are the same view. The trailing constructor
 * argument is the binding's kind; CategoryFragment passes 10.
 */
public final class LayoutBinding implements ViewBinding {
    /**
     * The same view as refreshLayout; both fields exist so callers can use either name.
     */
    public final SwipeRefreshLayout root;
    /** The not_available text, shown when there is no category to show. */
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final int kind;

    public LayoutBinding(SwipeRefreshLayout root, TextView emptyText, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, int kind) {
        this.root = root;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.kind = kind;
    }

    /**
     * The covariant return type gives callers the SwipeRefreshLayout without a cast.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
