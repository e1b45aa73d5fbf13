package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the player's source or channel list.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds no view references of its own; ListItemAdapter looks the text view up on each bind.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
