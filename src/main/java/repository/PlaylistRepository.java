package repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The user's playlists: entries "name*link" in the string set "play_list" of the preferences
 * "DataPreferences", which PlaylistActivity lists.
 */
public final class PlaylistRepository {

    public static void addPlaylist(Context context, String name, String link) {
        SharedPreferences preferences = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
        // The set getStringSet returns must not be modified, so a copy is stored.
        Set<String> playlists = new HashSet<>(preferences.getStringSet("play_list", new HashSet<>()));
        // Stored as a set, so adding the same name and link twice keeps one entry.
        playlists.add(name + "*" + link);
        // apply writes to disk in the background; the in-memory preferences change at once.
        preferences.edit().putStringSet("play_list", playlists).apply();
    }

    public static void removePlaylist(Context context, String name, String link) {
        SharedPreferences preferences = context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);
        Set<String> playlists = new HashSet<>(preferences.getStringSet("play_list", new HashSet<>()));
        // Removes only an exact name*link match; a missing entry leaves the set unchanged.
        playlists.remove(name + "*" + link);
        preferences.edit().putStringSet("play_list", playlists).apply();
    }
}
