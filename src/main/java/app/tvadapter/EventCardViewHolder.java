package app.tvadapter;

import D1.i0_2;

import app.ui.IdResources;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/**
 * Shared base for both event layouts, so both layouts must contain an event_card view.
 */
public abstract class EventCardViewHolder extends i0_2 {

    public final MaterialCardView card;

    public EventCardViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(IdResources.event_card);
    }
}
