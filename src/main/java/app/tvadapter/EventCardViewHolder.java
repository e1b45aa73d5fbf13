/*
 * Common base of both event holders: it finds the shared card view once, so selection code can
 * recolor either layout through this type alone.
 */
package app.tvadapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.IdResources;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

public abstract class EventCardViewHolder extends ViewHolder {

    public final MaterialCardView card;

    public EventCardViewHolder(View itemView) {
        super(itemView);
        card = itemView.findViewById(IdResources.event_card);
    }
}
