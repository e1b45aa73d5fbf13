package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DrawableResources;

import com.pro.sktechnew.PlayerActivity;

import java.util.List;

/**
 * The player's lists, like ListItemRunnable: kind 0 the source list (the channel's LinksModels),
 * any other kind the channel list (ChannelModels).
 */
public final class ListItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final PlayerActivity activity;
    public final List<?> items;
    public final int kind;
    public int selectedPosition = -1;
    public ItemViewHolder selectedHolder;

    public ListItemAdapter(PlayerActivity activity, List<?> items, int kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    /**
     * Marks the row at position as the selected one: its holder gets the stroke background and the
     * one selected before the plain background. holder is null while the row is not laid out.
     */
    public void selectItem(ItemViewHolder holder, int position) {
        if (selectedHolder != null) {
            selectedHolder.itemView.setBackgroundResource(DrawableResources.links_bg);
        }
        selectedPosition = position;
        selectedHolder = holder;
        if (holder != null) {
            holder.itemView.setBackgroundResource(DrawableResources.links_bg_stroke);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("SOURCES");
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        throw new UnsupportedOperationException("SOURCES");
    }
}
