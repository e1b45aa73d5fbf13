/*
 * Turns a picked file into playlist text for PlaylistActivity.saveToFile, records name-and-URL
 * playlists through PlaylistRepository and the activity's exportListener, and routes the
 * add-button popup's clicks. Each instance works only through the one activity given to it, which
 * supplies the content resolver, the launcher and the listener. A popup click either starts the
 * activity's launcher or opens the playlist dialog with this object as its save listener.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;

import com.pro.sktechnew.PlaylistActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import callbacks.PlaylistItemCallback;
import repository.PlaylistRepository;

/**
 * Receives the result of the playlist file picker and imports a chosen M3U or M3U8 file. It also
 * stores playlists that are added by name and URL, and handles the add button's popup menu.
 */
public final class PlaylistImportCallback implements ActivityResultCallback<ActivityResult>, playlists.PlaylistSaveListener, PopupMenu.OnMenuItemClickListener {
    public final PlaylistActivity activity;

    public PlaylistImportCallback(PlaylistActivity playlistActivity) {
        this.activity = playlistActivity;
    }

    @Override

    public void onActivityResult(ActivityResult result) {
        PlaylistActivity playlistActivity = this.activity;
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        // A cancelled picker, or a result without an Intent, ends with a toast and nothing is
        // read; an Intent with no Uri, checked next, ends silently.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            Toast.makeText(playlistActivity, "No file selected", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            String type = playlistActivity.getContentResolver().getType(data);
            String displayName = null;
            if (data.getScheme().equals("content")) {
                Cursor cursor = playlistActivity.getContentResolver().query(data, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // This is the OpenableColumns.DISPLAY_NAME column; when it is absent
                            // the index is -1 and displayName stays null for the path fallback.
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            if (columnIndex >= 0) {
                                displayName = cursor.getString(columnIndex);
                            }
                        }
                    } catch (Throwable error) {
                        // On an error the cursor is closed before rethrowing; on success the null
                        // check below closes it, so each path closes it once.
                        cursor.close();
                        throw error;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Fallback: keep the text after the last '/'. For example, "/storage/lists/tv.m3u" becomes
            // "tv.m3u", and a path with no '/' is kept whole.
            if (displayName == null) {
                displayName = data.getPath();
                int slashIndex = displayName.lastIndexOf('/');
                if (slashIndex != -1) {
                    displayName = displayName.substring(slashIndex + 1);
                }
            }
            // Either the name or the MIME type can accept the file, and both checks are
            // case-sensitive: list.txt typed audio/x-mpegurl is accepted, while TV.M3U with an
            // unmatched type is rejected.
            boolean hasPlaylistExtension = false;
            if (displayName != null && (displayName.endsWith(".m3u8") || displayName.endsWith(".m3u"))) {
                hasPlaylistExtension = true;
            }
            if (hasPlaylistExtension || type != null && (type.equals("application/vnd.apple.mpegurl") || type.equals("audio/x-mpegurl"))) {
                try {
                    InputStream inputStream = playlistActivity.getContentResolver().openInputStream(data);
                    try {
                        // No charset is given, so bytes are decoded with the platform default.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        try {
                            StringBuilder sb = new StringBuilder();
                            // readLine drops each line ending and the line is re-joined with a
                            // newline, so CRLF endings become LF and a last line without one gains
                            // it: a CRLF b yields a LF b LF.
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                sb.append(line);
                                sb.append("\n");
                            }
                            // The whole file is held in memory before a single saveToFile call
                            // with the display name.
                            playlistActivity.saveToFile(displayName, sb.toString());
                        } catch (Throwable error) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        bufferedReader.close();
                    } catch (Throwable error) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    Toast.makeText(playlistActivity, "Error reading file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Toast.makeText(playlistActivity, "Selected file is not an M3U8 or M3U file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override

    public void onPlaylistAdded(String name, String url) {
        PlaylistActivity playlistActivity = this.activity;
        // The repository write runs before the exportListener call, so if addPlaylist throws, the
        // listener is not told.
        PlaylistRepository.addPlaylist(playlistActivity, name, url);
        playlistActivity.exportListener.onPlaylistSaved(name, url);
    }

    /**
     * menu_playlist: pick_playlist_file starts the file picker, whose result comes back to
     * onActivityResult; add_playlist_from_url asks for a name and URL for onPlaylistAdded.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PlaylistActivity playlistActivity = this.activity;
        // Any item other than pick_playlist_file opens the dialog, not only add_playlist_from_url.
        if (item.getItemId() == IdResources.pick_playlist_file) {
            // The picker offers every type and filtering to playlists happens afterwards by name
            // or MIME type; CATEGORY_OPENABLE asks for items that can be opened as a stream.
            playlistActivity.launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
        } else {
            PlaylistItemCallback.showPlaylistDialog(playlistActivity, "Add Playlist", null, this);
        }
        return true;
    }
}
