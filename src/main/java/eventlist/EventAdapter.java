package eventlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of EventsFragment's list (EventModel, rows item_event). items is the list shown: the
 * events that pass the status filter, replaced on each reload and chip change.
 */
public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;

    public EventAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("EVENTS");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("EVENTS");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
