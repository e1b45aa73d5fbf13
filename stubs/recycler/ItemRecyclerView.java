// Stand-in for androidx.recyclerview.widget.RecyclerView's internal state (mChildHelper, mRecycler,
// mState.mStructureChanged, mItemsAddedOrRemoved, mItemsChanged, sVerboseLoggingEnabled,
// getChildViewHolderInt).
package recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemRecyclerView extends RecyclerView {
    public static boolean verboseLoggingEnabled;
    public final ChildHelper childHelper = new ChildHelper();
    public ItemRecycler recycler;
    public final StateFlags state = new StateFlags();
    public boolean itemsAddedOrRemoved;
    public boolean itemsChanged;

    public ItemRecyclerView(Context context) {
        super(context);
    }

    public static ItemHolder getChildViewHolderInt(View child) {
        // Needs a RecyclerView parent; RecyclerView reads the holder from layout params.
        return child == null ? null : (ItemHolder) ((RecyclerView) child.getParent()).getChildViewHolder(child);
    }

    // Stand-in for androidx.recyclerview.widget.ChildHelper (no hidden views filtered out).
    public final class ChildHelper {
        public ArrayList<View> hiddenViews;

        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }
    }

    // Stand-in for RecyclerView.State's mStructureChanged.
    public static final class StateFlags {
        public boolean structureChanged;
    }
}
