package fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What the three TV grids share: TvActivity moves their selection with the remote keys.
 */
public abstract class GridFragment extends Fragment {
    /**
     * A new one is created on each grid() call, so it belongs to the current view only.
     */
    public GridLayoutManager layoutManager;
    /**
     * The position TvActivity's remote keys moved the selection to. When the move needed a scroll,
     * the adapter's highlight follows once the list has settled.
     */
    public int selectedPosition;
    /**
     * Cleared by TvActivity on every remote key. The grid's scroll listener, once scrolling stops,
     * highlights the holder at selectedPosition through the adapter and sets it again.
     */
    public boolean idle;

    /** Highlights the holder at selectedPosition through the adapter. */
    public abstract void highlight(RecyclerView view);

    /** Inflates the grid layout with its columns; the highlight follows selectedPosition. */
    public final RecyclerView grid(LayoutInflater inflater, ViewGroup container, int layout, int columns) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(layout, container, false);
        layoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(layoutManager);
        // Once a scroll stops, or a jump (scrollToPosition) is laid out, the highlight follows
        // selectedPosition.
        RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // While idle is set, no move is pending; without this check every layout pass
                // would re-highlight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !idle) {
                    // Set first, so the highlight runs once per key press however many idle
                    // callbacks follow.
                    idle = true;
                    highlight(view);
                }
            }
        };
        recyclerView.addOnScrollListener(follow);
        // A scrollToPosition jump lays out without changing scroll state, so each global layout
        // replays the listener with the current state.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> follow.onScrollStateChanged(recyclerView, recyclerView.getScrollState()));
        return recyclerView;
    }
}
