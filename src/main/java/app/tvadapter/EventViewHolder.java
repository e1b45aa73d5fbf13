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

/**
 * Full event card with two teams, an event logo and a category line.
 */
public final class EventViewHolder extends EventCardViewHolder {

    public final TextView teamANameView;
    public final TextView teamBNameView;
    public final ImageView teamALogoView;
    public final ImageView teamBLogoView;
    public final TextView timeView;
    public final ImageView eventLogoView;
    public final TextView categoryView;
    public final TextView dateView;
    public final TextView endedView;
    public final LottieAnimationView liveAnimationView;
    public final MultiTypeAdapter adapter;
    /**
     * The caller sets this before calling bindSchedule, because it controls both the delayed
     * refresh and whether endedView is hidden.
     */
    public boolean ended;

    public EventViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        teamANameView = itemView.findViewById(IdResources.teamAName);
        teamBNameView = itemView.findViewById(IdResources.teamBName);
        teamALogoView = itemView.findViewById(IdResources.teamALogo);
        teamBLogoView = itemView.findViewById(IdResources.teamBLogo);
        timeView = itemView.findViewById(IdResources.eventTime);
        eventLogoView = itemView.findViewById(IdResources.event_logo);
        categoryView = itemView.findViewById(IdResources.txt_top);
        dateView = itemView.findViewById(IdResources.eventDate);
        endedView = itemView.findViewById(IdResources.event_ended);
        liveAnimationView = itemView.findViewById(IdResources.live_anim_view);
    }

    /**
     * Fills in the date and time and hides the live animation. For events that have not ended and
     * where isToday holds on the date, it first posts a full adapter refresh after
     * millisUntil(time) milliseconds, so the rows are rebound and checked again.
     */
    public void bindSchedule(final EventModel eventModel) {
        if (!ended && AppUtils.isToday(eventModel.getDate())) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }, AppUtils.millisUntil(eventModel.getTime()));
        }
        // The result of formatDateTime must contain a "|". Otherwise parts[1] does not exist and
        // this throws.
        String schedule = AppUtils.formatDateTime(eventModel.getDate() + "|" + eventModel.getTime());
        String[] parts = schedule.split("\\|");
        dateView.setText(parts[0]);
        timeView.setText(AppUtils.formatTime(parts[1]));
        dateView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        // Ended cards keep endedView, which the caller makes visible after this call.
        if (!ended)
            endedView.setVisibility(View.GONE);
        liveAnimationView.setVisibility(View.GONE);
    }
}
