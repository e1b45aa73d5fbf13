// Stand-in for androidx.recyclerview.widget.RecyclerView.Recycler's internal state (mCachedViews,
// recycleCachedViewAt).
package recycler;

import java.util.ArrayList;

public class ItemRecycler {
    public final ArrayList<ItemHolder> cachedViews = new ArrayList<>();

    public void recycleCachedViewAt(int cachedViewIndex) {
        cachedViews.remove(cachedViewIndex);
    }
}
