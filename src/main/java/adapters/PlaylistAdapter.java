package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.IdResources;
import app.ui.LayoutResources;

import callbacks.PlaylistItemCallback;

import com.pro.sktechnew.PlaylistActivity;
import com.pro.sktechnew.models.PlaylistModel;

import java.util.ArrayList;

/**
 * The rows of PlaylistActivity's list. items is the list shown, which PlaylistActivity replaces
 * with a filtered copy while searching; callback takes a row's open, edit and delete actions.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PlaylistActivity activity;
    /**
     * Not final: PlaylistActivity and ListenerContext swap in a new list and then call
     * notifyDataSetChanged.
     */
    public ArrayList<PlaylistModel> items;
    public final PlaylistItemCallback callback;

    public PlaylistAdapter(PlaylistActivity activity, ArrayList<PlaylistModel> items, PlaylistItemCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only supplies layout params; attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(activity).inflate(LayoutResources.item_playlist, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistModel playlist = items.get(position);
        ((TextView) holder.itemView.findViewById(IdResources.playlist_name)).setText(playlist.getName());
        // The listeners capture the model, not the position, so a click acts on the playlist shown
        // even after the list is filtered.
        holder.itemView.findViewById(IdResources.playlist_card).setOnClickListener(v -> callback.openPlaylist(playlist));
        holder.itemView.findViewById(IdResources.edit_playlist).setOnClickListener(v -> callback.editPlaylist(playlist));
        holder.itemView.findViewById(IdResources.delete_playlist).setOnClickListener(v -> callback.deletePlaylist(playlist));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
