package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
    public ArrayList<PlaylistModel> items;
    public final PlaylistItemCallback callback;

    public PlaylistAdapter(PlaylistActivity activity, ArrayList<PlaylistModel> items, PlaylistItemCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("PLAYLISTS");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("PLAYLISTS");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
