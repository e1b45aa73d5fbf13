/*
 * Click handler for an event card that passes the stored holder, event and position to
 * MultiTypeAdapter.openEvent, which moves the highlight and may open the player.
 */
package app.tvadapter;

import android.view.View;

import com.pro.sktechnew.models.EventModel;

public final class EventClickListener implements View.OnClickListener {
    public final int type;
    public final EventCardViewHolder holder;
    public final EventModel model;
    public final int position;

    public EventClickListener(EventCardViewHolder holder, EventModel model, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The type must match the holder's class, 0 for EventViewHolder and any other value for
        // CompactEventViewHolder, or the cast throws.
        switch (type) {
            case 0: EventViewHolder eventHolder = (EventViewHolder) holder;
                MultiTypeAdapter.openEvent(eventHolder.adapter, eventHolder, model, position);
                break;

            default: CompactEventViewHolder compactHolder = (CompactEventViewHolder) holder;
                MultiTypeAdapter.openEvent(compactHolder.adapter, compactHolder, model, position);
        }
    }
}
