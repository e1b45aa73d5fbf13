package app.tvadapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * A card of the TV channels grid (item_channel). The fields stay null until
 * MultiTypeAdapter.onCreateViewHolder assigns them.
 */
public final class ChannelViewHolder extends ViewHolder {

    public MaterialCardView card;

    public TextView nameView;

    public ImageView logoView;

    /**
     * Only stores the row view; the card, name and logo fields are assigned afterwards by the
     * adapter.
     */
    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
