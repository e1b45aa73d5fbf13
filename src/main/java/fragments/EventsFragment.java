package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;

import com.pro.sktechnew.models.EventModel;

import events.EventsViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import app.tvadapter.EventCardViewHolder;
import app.tvadapter.MultiTypeAdapter;

import databinding.FragmentTvEventsBinding;

/**
 * TV events grid (2 columns, a MultiTypeAdapter in mode 1) of EventsViewModel.events. TvActivity
 * moves its selection with the remote keys.
 */
public class EventsFragment extends Fragment {
    public FragmentTvEventsBinding binding;
    public GridLayoutManager layoutManager;
    public MultiTypeAdapter adapter;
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

    /**
     * Whether the grid is shown (Fragment.isVisible(), under the name TvActivity calls). Only then
     * do the remote keys wrap the selection or, left of the first item, switch tabs.
     */
    public final boolean O() {
        return isVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(LayoutResources.fragment_tv_events, container, false);
        binding = new FragmentTvEventsBinding(recyclerView, recyclerView);
        adapter = new MultiTypeAdapter(1);
        adapter.data = requireActivity();
        adapter.items = EventModel.createModels(new ViewModelProvider(requireActivity()).get(EventsViewModel.class).events);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Once a scroll stops, or a jump (scrollToPosition) is laid out, the highlight follows
        // selectedPosition.
        RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !idle) {
                    idle = true;
                    adapter.updateEventSelection((EventCardViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
                }
            }
        };
        recyclerView.addOnScrollListener(follow);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> follow.onScrollStateChanged(recyclerView, recyclerView.getScrollState()));
        return recyclerView;
    }
}
