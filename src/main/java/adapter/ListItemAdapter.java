package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DrawableResources;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.PlayerSourceCallback;

import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.ChannelModel;
import com.pro.sktechnew.models.LinksModel;

import java.util.Collections;
import java.util.List;

/**
 * The player's lists, like ListItemRunnable: kind 0 the source list (the channel's LinksModels),
 * any other kind the channel list (ChannelModels).
 */
public final class ListItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final PlayerActivity activity;
    public final List<?> items;
    public final int kind;
    /**
     * -1 means no row is selected, and no bound row gets the stroke background.
     */
    public int selectedPosition = -1;
    /**
     * Can point at a recycled holder; onBindViewHolder reassigns it whenever the selected row is
     * bound again.
     */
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
        // The old stroke is cleared first, so at most one row shows it.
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
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(LayoutResources.item_link, parent, false));
    }

    /**
     * A row shows the link's or the channel's name; a click plays it (a channel its first link)
     * through PlayerSourceCallback and selects the row.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = items.get(position);
        TextView text = holder.itemView.findViewById(IdResources.player_links_text_view);
        text.setText(kind == 0 ? ((LinksModel) item).getLinkName() : ((ChannelModel) item).getName());
        // A recycled holder now showing the selected row becomes selectedHolder, so the next
        // selection clears the right view.
        if (position == selectedPosition) {
            selectedHolder = holder;
        }
        // Set on every bind, because a recycled holder may still carry the stroke of the row it
        // showed before.
        holder.itemView.setBackgroundResource(position == selectedPosition ? DrawableResources.links_bg_stroke : DrawableResources.links_bg);
        holder.itemView.setOnClickListener(v -> {
            // A source row plays itself. A channel row plays the first link parsed from its links
            // string, or does nothing when the string yields none.
            List<LinksModel> links = kind == 0 ? Collections.singletonList((LinksModel) item)
                    : LinksModel.fromLinks(((ChannelModel) item).getLinks());
            if (links.isEmpty()) {
                return;
            }
            activity.channelInfo = links.get(0);
            new PlayerSourceCallback(activity).playSelectedSource(activity.channelInfo.link, false);
            // The position is read at click time because the bound one goes stale. It can be -1
            // (NO_POSITION), which then matches no row.
            selectItem(holder, holder.getBindingAdapterPosition());
        });
    }
}
