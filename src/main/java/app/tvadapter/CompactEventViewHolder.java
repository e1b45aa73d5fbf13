/*
 * Holds the views of the compact event card, the one used for events with no team B name, and
 * binds its date, time and ended state. MultiTypeAdapter creates it with itself as the adapter and
 * sets ended from the event's end date and time. It then calls bindSchedule or shows the live
 * animation, and the stored adapter lets a scheduled refresh rebind every row.
 */
package app.tvadapter;

import app.ui.IdResources;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pro.sktechnew.models.EventModel;

public final class CompactEventViewHolder extends EventCardViewHolder {

    public final TextView nameView;
    public final ImageView imageView;
    public final TextView timeView;
    public final TextView dateView;
    public final TextView endedView;
    public final LottieAnimationView liveAnimationView;
    public final MultiTypeAdapter adapter;
    /**
     * The adapter sets this on every bind before bindSchedule runs, because bindSchedule reads it
     * to decide whether to schedule a refresh and whether to hide the ended label.
     */
    public boolean ended;

    public CompactEventViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(IdResources.eventName);
        imageView = itemView.findViewById(IdResources.image);
        timeView = itemView.findViewById(IdResources.time);
        dateView = itemView.findViewById(IdResources.date);
        endedView = itemView.findViewById(IdResources.event_ended);
        liveAnimationView = itemView.findViewById(IdResources.live_anim_view);
    }

    /**
     * Same scheduling rules as EventViewHolder.bindSchedule: a delayed refresh only when not ended
     * and isToday holds, and the formatDateTime result must split into at least two parts.
     */
    public void bindSchedule(final EventModel eventModel) {
        if (!ended && AppUtils.isToday(eventModel.getDate())) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }, AppUtils.millisUntil(eventModel.getTime()));
        }
        String schedule = AppUtils.formatDateTime(eventModel.getDate() + "|" + eventModel.getTime());
        String[] parts = schedule.split("\\|");
        dateView.setText(parts[0]);
        timeView.setText(AppUtils.formatTime(parts[1]));
        dateView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        // An ended card keeps its label as it is here, and the adapter makes the label visible
        // right after this call returns.
        if (!ended)
            endedView.setVisibility(View.GONE);
        liveAnimationView.setVisibility(View.GONE);
    }
}
