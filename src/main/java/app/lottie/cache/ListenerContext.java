package app.lottie.cache;

import com.pro.sktechnew.PlaylistActivity;
import com.pro.sktechnew.models.PlaylistModel;

import java.util.ArrayList;

/**
 * Listener whose kind says what target is. Kind 16 is PlaylistActivity's exportListener: it
 * shows a playlist that was just stored (imported from a file or added by name and URL).
 */
public final class ListenerContext {
    public final Object target;
    public final int kind;

    public ListenerContext(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Appends the playlist to the activity's playlists and shows the whole list again, as an
     * empty search does.
     */
    public final void onPlaylistSaved(String name, String link) {
        // Other kinds do nothing.
        switch (kind) {
            case 16:
                PlaylistActivity activity = (PlaylistActivity) target;
                activity.playlists.add(new PlaylistModel(name, link));
                // A fresh copy of all playlists replaces any filtered list, so a search in
                // progress is dropped and the new playlist shows.
                activity.adapter.items = new ArrayList<>(activity.playlists);
                activity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
