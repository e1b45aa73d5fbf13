package com.pro.sktechnew;

import static app.ui2.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.IdResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

    /**
     * Seeds the saved list as "name*url" strings and then builds the activity, so it reads them
     * when it is created. The "tg" extra is the link the Telegram item opens.
     */
    static PlaylistActivity start(String... entries) {
        // commit() writes synchronously, so the entries are stored before the activity reads them;
        // a HashSet keeps no order.
        RuntimeEnvironment.getApplication().getSharedPreferences("DataPreferences", 0).edit()
                .putStringSet("play_list", new HashSet<>(Arrays.asList(entries))).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class).putExtra("tg", "https://t.me/sktech");
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        // Runs the work posted during setup, so the list rows exist before any test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the child order matches the order of the names rows() returns. For a name not shown,
     * indexOf gives -1 and getChildAt(-1) gives null.
     */
    static View row(PlaylistActivity activity, String name) {
        RecyclerView list = activity.binding.recyclerView;
        return list.getChildAt(rows(list, IdResources.playlist_name).indexOf(name));
    }

    /**
     * Sorted because the saved entries come from a set and the shown order is not fixed.
     */
    static List<String> names(PlaylistActivity activity) {
        List<String> names = rows(activity.binding.recyclerView, IdResources.playlist_name);
        // Natural String order: "Sport HD" comes before "Sports" because a space sorts before 's',
        // and lowercase "tv.m3u" comes after the capitalised names.
        names.sort(null);
        return names;
    }

    /**
     * Null if "play_list" was never written.
     */
    static Set<String> saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataPreferences", 0).getStringSet("play_list", null);
    }

    /**
     * Item 0 of the add popup starts a file pick (ACTION_GET_CONTENT) and item 1 opens the
     * name/url dialog.
     */
    static void popup(PlaylistActivity activity, int position) {
        activity.binding.addPlaylist.performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, position);
    }

    /**
     * Works on the latest dialog, so it must follow the click that opened it. The idle lets the
     * saved list and rows update before the next assertion.
     */
    static void fill(String name, String url) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdResources.playlist_name)).setText(name);
        ((EditText) dialog.findViewById(IdResources.playlist_url)).setText(url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With a null uri the result carries no data intent, as when the picker is cancelled.
     */
    static void picked(PlaylistActivity activity, int resultCode, Uri uri) {
        popup(activity, 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, uri == null ? null : new Intent().setData(uri));
    }

    @Test
    public void listsAddsImportsEditsDeletesAndOpensPlaylists() throws Exception {
        PlaylistActivity activity = start("News*http://localhost/news.m3u", "Sports*http://localhost/sports.m3u");
        assertEquals(Arrays.asList("News", "Sports"), names(activity));

        popup(activity, 1);
        fill("Movies", "http://localhost/movies.m3u");
        assertEquals(Arrays.asList("Movies", "News", "Sports"), names(activity));
        // Entries are stored as name, '*', url.
        assertTrue(saved().contains("Movies*http://localhost/movies.m3u"));

        Uri uri = Uri.parse("content://files.test/lists/tv.m3u");
        // CRLF input and no trailing newline. The copy below is expected to have LF endings and a
        // final "\n".
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("#EXTM3U\r\n#EXTINF:-1,One\r\nhttp://a/1".getBytes()));
        picked(activity, Activity.RESULT_OK, uri);
        // Imported files are copied into the app's external files dir under the picked file's
        // name.
        File file = new File(activity.getExternalFilesDir(null), "tv.m3u");
        assertEquals("#EXTM3U\n#EXTINF:-1,One\nhttp://a/1\n", new String(Files.readAllBytes(file.toPath())));
        // An imported entry uses the file name as its name and the absolute path of the copy as
        // its url.
        assertTrue(saved().contains("tv.m3u*" + file.getAbsolutePath()));
        assertEquals(Arrays.asList("Movies", "News", "Sports", "tv.m3u"), names(activity));

        // Edit prefills the dialog with the current url and, on save, replaces the old entry
        // instead of adding one.
        row(activity, "News").findViewById(IdResources.edit_playlist).performClick();
        assertEquals("http://localhost/news.m3u", ((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.playlist_url)).getText().toString());
        fill("World", "http://localhost/world.m3u");
        assertEquals(Arrays.asList("Movies", "Sports", "World", "tv.m3u"), names(activity));
        assertTrue(saved().contains("World*http://localhost/world.m3u"));
        assertFalse(saved().contains("News*http://localhost/news.m3u"));

        row(activity, "Movies").findViewById(IdResources.delete_playlist).performClick();
        assertEquals(Arrays.asList("Sports", "World", "tv.m3u"), names(activity));
        assertFalse(saved().contains("Movies*http://localhost/movies.m3u"));

        // Opening a playlist; the fragment's view is not run: the looper stays idle.
        row(activity, "Sports").performClick();
        assertEquals("Sports", activity.binding.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.playlistRefreshLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.addPlaylist.getVisibility());
        assertEquals("http://localhost/sports.m3u", activity.searchFragment.sourceUrl);
        assertEquals("m3u", activity.searchFragment.sourceType);

        // The first back closes the open playlist and shows the list again. Only the second back
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Playlists", activity.binding.toolbarTitle.getText().toString());
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.playlistRefreshLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersByNameAndTelegramOpensTheTag() {
        PlaylistActivity activity = start("News*http://a/1.m3u", "Sports*http://a/2.m3u", "Sport HD*http://a/3.m3u");
        Menu menu = activity.binding.toolbar.getMenu();
        // While the search is open the Telegram item is hidden.
        menu.findItem(IdResources.search).expandActionView();
        assertFalse(menu.findItem(IdResources.telegram).isVisible());
        ((SearchView) menu.findItem(IdResources.search).getActionView()).setQuery("SPORT", false);
        assertEquals(Arrays.asList("Sport HD", "Sports"), names(activity));

        menu.findItem(IdResources.search).collapseActionView();
        // The collapse's effects on the menu and list are only checked after posted work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(menu.findItem(IdResources.telegram).isVisible());
        assertEquals(Arrays.asList("News", "Sport HD", "Sports"), names(activity));

        menu.performIdentifierAction(IdResources.telegram, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://t.me/sktech", view.getDataString());
    }

    @Test
    public void importAndAddRefuseWhatTheyCannotStore() throws Exception {
        PlaylistActivity activity = start();
        picked(activity, Activity.RESULT_CANCELED, null);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());

        Uri text = Uri.parse("content://files.test/docs/notes.txt");
        shadowOf(activity.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("x".getBytes()));
        // A .txt file holding no playlist header is refused with its own message.
        picked(activity, Activity.RESULT_OK, text);
        assertEquals("Selected file is not an M3U8 or M3U file", ShadowToast.getTextOfLatestToast());

        Uri broken = Uri.parse("content://files.test/lists/broken.m3u8");
        // The stream throws on the first read; the toast carries the exception's message after
        // "Error reading file: ".
        shadowOf(activity.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        });
        picked(activity, Activity.RESULT_OK, broken);
        assertEquals("Error reading file: disk gone", ShadowToast.getTextOfLatestToast());

        // A name already taken is saved under a free one; the entry keeps the picked name.
        Uri list = Uri.parse("content://files.test/lists/tv.m3u");
        for (int i = 0; i < 2; i++) {
            // Registered again on each round because the first import uses up the stream.
            shadowOf(activity.getContentResolver()).registerInputStream(list, new ByteArrayInputStream("#EXTM3U".getBytes()));
            picked(activity, Activity.RESULT_OK, list);
        }
        // The second copy of tv.m3u gets a "1_" prefix.
        File second = new File(activity.getExternalFilesDir(null), "1_tv.m3u");
        assertTrue(second.exists());
        assertTrue(saved().contains("tv.m3u*" + second.getAbsolutePath()));

        popup(activity, 1);
        fill("", "http://a/1.m3u");
        assertEquals("Name or Url is empty!", ShadowToast.getTextOfLatestToast());
        // The two imports are the only entries, so the empty name added nothing.
        assertEquals(2, saved().size());
    }
}
