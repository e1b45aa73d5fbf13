// Stand-in for androidx.recyclerview.widget.RecyclerView.Recycler's internal state (mCachedViews,
// recycleCachedViewAt).
package recycler;

import java.util.ArrayList;

public class ItemRecycler {
    public ArrayList<ItemHolder> cachedViews;

    public void recycleCachedViewAt(int cachedViewIndex) {
        // Only removes; RecyclerView also moves it to the pool.
        cachedViews.remove(cachedViewIndex);
    }
}
