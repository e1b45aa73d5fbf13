package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DrawableResources;
import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui.MainActivityBridge;

import com.bumptech.glide.Glide;
import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.CategoryModel;
import com.pro.sktechnew.models.ChannelModel;
import com.pro.sktechnew.models.LinksModel;

import java.util.List;

/**
 * The phone's grid adapters, told apart by kind. Kind 0: CategoryFragment's categories
 * (CategoryModel, rows item_category; a click goes to bridge). Kind 1: SearchFragment's channels
 * (ChannelModel, rows item_channel). items is the list shown, which the fragments replace with a
 * filtered one while searching.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * Glide loads logos with it, and openPlayer starts from it, so it has to be set before any row
     * with a logo binds.
     */
    public Context context;
    public MainActivityBridge bridge;
    /**
     * Kind 0 holds CategoryModels and any other kind ChannelModels. An element of the wrong type
     * fails with ClassCastException at bind.
     */
    public List items;

    public CategoryAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Every kind other than 0 uses the channel row.
        switch (kind) {
            case 0:
                layout = LayoutResources.item_category;
                break;
            default:
                layout = LayoutResources.item_channel;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; views are found
        // on each bind instead.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        switch (kind) {
            case 0:
                CategoryModel category = (CategoryModel) items.get(position);
                ((TextView) row.findViewById(IdResources.category_text_view)).setText(category.getName());
                loadLogo(category.logo, row.findViewById(IdResources.category_img));
                row.setOnClickListener(v -> bridge.activity.showChannels(category));
                break;
            default:
                ChannelModel channel = (ChannelModel) items.get(position);
                ((TextView) row.findViewById(IdResources.channel_text_view)).setText(channel.getName());
                loadLogo(channel.getLogo(), row.findViewById(IdResources.channel_img));
                // The list shown goes to the player, so position indexes the filtered list, not
                // every channel of the load.
                row.setOnClickListener(v -> openPlayer(context, channel.getLinks(), items, position));
        }
    }

    /** A row without a logo shows the app icon. */
    public final void loadLogo(String logo, ImageView view) {
        if (logo == null) {
            view.setImageResource(DrawableResources.icon);
        } else {
            // A URL that fails to load also falls back to the icon.
            Glide.with(context).load(logo).error(DrawableResources.icon).into(view);
        }
    }

    /**
     * Opens the player with a links string {"links":[...]} of a channel or an event: its first
     * link in "links_model" and the whole string in "links" for the source list. A channel's list
     * (channels, null for an event) becomes the player's channel list, position its row there. A
     * string that does not parse opens nothing.
     */
    public static void openPlayer(Context context, String links, List channels, int position) {
        Intent intent = new Intent(context, PlayerActivity.class);
        List<LinksModel> models = LinksModel.fromLinks(links);
        if (models.isEmpty()) {
            return;
        }
        intent.putExtra("links_model", models.get(0));
        intent.putExtra("links", links);
        intent.putExtra("position", position);
        // The channel list travels through a static field rather than the intent, and it is set
        // only once the links have parsed.
        PlayerActivity.channels = channels;
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
