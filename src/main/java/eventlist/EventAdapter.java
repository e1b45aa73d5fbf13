package eventlist;

import adapters.CategoryAdapter;

import android.content.Context;
import android.support.v4.media.session.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.tvadapter.EventViewHolder;
import app.ui.DrawableResources;
import app.ui.LayoutResources;

import com.bumptech.glide.Glide;
import com.pro.sktechnew.models.EventModel;

import java.util.List;

/**
 * The rows of EventsFragment's list (EventModel, rows item_event). items is the list shown: the
 * events that pass the status filter, replaced on each reload and chip change.
 */
public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds EventModel entries as a raw List; onBindViewHolder casts each entry, so any other
     * element type fails at bind time.
     */
    public List items;

    public EventAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_event, parent, false);
        return new EventViewHolder(null, view);
    }

    /**
     * The same status rules as the TV rows: an ended event shows its date and "Ended", a live one
     * the live animation, an upcoming one its date and time. A click opens the player.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder row = (EventViewHolder) holder;
        EventModel event = (EventModel) items.get(position);
        Context context = row.itemView.getContext();
        row.categoryView.setText(event.getCategory() + " | " + event.getEventName());
        row.teamANameView.setText(event.getTeamAName());
        row.teamBNameView.setText(event.getTeamBName());
        // The end is checked before the start, so an event past its end shows "Ended" even though
        // it has also started.
        row.ended = AppUtils.hasEnded(event.getEndDate(), event.getEndTime());
        if (row.ended) {
            row.bindSchedule(event);
            row.endedView.setVisibility(View.VISIBLE);
        } else if (AppUtils.hasStarted(event.getDate(), event.getTime())) {
            row.dateView.setVisibility(View.GONE);
            row.timeView.setVisibility(View.GONE);
            row.endedView.setVisibility(View.GONE);
            row.liveAnimationView.setVisibility(View.VISIBLE);
        } else {
            row.bindSchedule(event);
        }
        loadLogo(context, event.getEventLogo(), row.eventLogoView);
        loadLogo(context, event.getTeamAFlag(), row.teamALogoView);
        loadLogo(context, event.getTeamBFlag(), row.teamBLogoView);
        // Set on every bind, so a recycled row opens the link of the event it now shows, never an
        // earlier one's.
        row.card.setOnClickListener(v -> CategoryAdapter.openPlayer(context, event.getLink(), null, 0));
    }

    public static void loadLogo(Context context, String logo, ImageView view) {
        // A logo that fails to load, or is null, shows icon instead.
        Glide.with(context).load(logo).error(DrawableResources.icon).into(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
