package callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.IdResources;
import app.ui.LayoutResources;
import app.ui2.SearchFragment;

import com.pro.sktechnew.PlaylistActivity;
import com.pro.sktechnew.models.PlaylistModel;

import playlists.PlaylistSaveListener;
import repository.PlaylistRepository;

/**
 * The actions of a row in PlaylistActivity's list: open the playlist's channels, edit its name and
 * URL, delete it.
 */
public final class PlaylistItemCallback {
    public final PlaylistActivity activity;

    public PlaylistItemCallback(Object activity) {
        // Throws ClassCastException unless the owner is a PlaylistActivity.
        this.activity = (PlaylistActivity) activity;
    }

    /**
     * Shows dialog_add_playlist, filled in from playlist when one is given. OK hands the trimmed
     * name and URL to listener; with either one empty it only shows a toast, because an entry is
     * stored as "name*link" and PlaylistActivity reads both parts.
     */
    public static void showPlaylistDialog(PlaylistActivity activity, String title, PlaylistModel playlist, PlaylistSaveListener listener) {
        // With a null parent the root's layout_ attributes are dropped, and the dialog sizes the
        // view itself.
        View dialogView = activity.getLayoutInflater().inflate(LayoutResources.dialog_add_playlist, null, false);
        EditText nameInput = dialogView.findViewById(IdResources.playlist_name);
        EditText urlInput = dialogView.findViewById(IdResources.playlist_url);
        if (playlist != null) {
            nameInput.setText(playlist.getName());
            urlInput.setText(playlist.getLink());
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton("OK", (dialog, which) -> {
                    String name = nameInput.getText().toString().trim();
                    String url = urlInput.getText().toString().trim();
                    // Trimming comes first, so a name or URL of spaces only counts as empty.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                        Toast.makeText(activity, "Name or Url is empty!", Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onPlaylistAdded(name, url);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Shows the playlist's channels: a SearchFragment of type "m3u" in the fragment container takes
     * the place of the list and the add button until back is pressed (BackPressHandler kind 0).
     */
    public final void openPlaylist(PlaylistModel playlist) {
        SearchFragment fragment = new SearchFragment();
        fragment.sourceUrl = playlist.getLink();
        fragment.sourceType = "m3u";
        // Kept on the activity so it can reach the fragment now shown.
        activity.searchFragment = fragment;
        activity.getSupportFragmentManager().beginTransaction().replace(IdResources.fragment_container, fragment).commit();
        activity.binding.toolbarTitle.setText(playlist.getName());
        activity.binding.addPlaylist.setVisibility(View.GONE);
        activity.binding.playlistRefreshLayout.setVisibility(View.GONE);
        activity.binding.fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Edits the playlist in dialog_add_playlist; OK replaces its stored entry and its row.
     */
    public final void editPlaylist(PlaylistModel playlist) {
        showPlaylistDialog(activity, "Edit Playlist", playlist, (name, url) -> {
            // The old pair is removed before the new one is added; an edit that changes nothing
            // removes and re-adds the same entry.
            PlaylistRepository.removePlaylist(activity, playlist.getName(), playlist.getLink());
            PlaylistRepository.addPlaylist(activity, name, url);
            // The model is changed in place, so the same object in the activity's list and in the
            // shown rows both show the new name and URL.
            playlist.setName(name);
            playlist.setLink(url);
            activity.adapter.notifyDataSetChanged();
        });
    }

    /**
     * Removes the playlist from the stored entries, from the activity's playlists and from the rows
     * shown (a filtered copy while searching).
     */
    public final void deletePlaylist(PlaylistModel playlist) {
        PlaylistRepository.removePlaylist(activity, playlist.getName(), playlist.getLink());
        // Both lists must drop it: while searching, the rows shown are a separate filtered list.
        activity.playlists.remove(playlist);
        activity.adapter.items.remove(playlist);
        activity.adapter.notifyDataSetChanged();
    }
}
