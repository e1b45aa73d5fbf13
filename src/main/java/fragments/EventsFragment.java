package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LayoutResources;

import com.pro.sktechnew.models.EventModel;

import events.EventsViewModel;

import app.tvadapter.EventCardViewHolder;
import app.tvadapter.MultiTypeAdapter;

import databinding.FragmentTvEventsBinding;

/**
 * TV events grid (2 columns, a MultiTypeAdapter in mode 1) of EventsViewModel.events. TvActivity
 * moves its selection with the remote keys.
 */
public class EventsFragment extends GridFragment {
    public FragmentTvEventsBinding binding;
    public MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = grid(inflater, container, LayoutResources.fragment_tv_events, 2);
        binding = new FragmentTvEventsBinding(recyclerView, recyclerView);
        // Mode 1 is the events mode. highlight casts holders to EventCardViewHolder, so the two
        // must match.
        adapter = new MultiTypeAdapter(1);
        adapter.data = requireActivity();
        // The view model is activity-scoped; its events must be set before this view is created.
        adapter.items = EventModel.createModels(new ViewModelProvider(requireActivity()).get(EventsViewModel.class).events);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void highlight(RecyclerView view) {
        // A position not yet laid out gives a null holder.
        adapter.updateEventSelection((EventCardViewHolder) view.findViewHolderForAdapterPosition(selectedPosition), selectedPosition);
    }
}
