package app.ui2;

import static app.ui2.Screens.*;
import static com.pro.sktechnew.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.IdResources;
import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.LinksModel;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SearchFragment loading its sourceUrl from a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static String shown(SearchFragment f) {
        return rows(f.binding.recyclerView, IdResources.channel_text_view).toString();
    }

    /**
     * One server per load, shut down once the load has ended. Later requests, such as logos, fail.
     */
    private SearchFragment load(AppCompatActivity activity, String path, int code, String type, String body) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(serve(path, code, body));
        server.start();
        SearchFragment f = new SearchFragment();
        // Set before show, because the load starts with the fragment's view.
        f.sourceUrl = server.url(path).toString();
        f.sourceType = type;
        show(activity, f);
        // Refreshing stops when the load ends, whether it succeeded or failed.
        waitFor(() -> !f.binding.refreshLayout.isRefreshing());
        server.shutdown();
        return f;
    }

    @Test
    public void m3uChannelsWithGroupTabsFilterAndOpenThePlayer() throws Exception {
        AppCompatActivity activity = activity();
        SearchFragment f = load(activity, "/sports.m3u", 200, "m3u", data("sports.m3u"));
        // Lets main-thread work posted with up to 100 ms of delay run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[Sport One, Sport Two, Racing Live]", shown(f));
        // The tab at index 0 is All and starts selected.
        assertEquals("All", f.binding.tabLayout.getTabAt(f.binding.tabLayout.getSelectedTabPosition()).getText());

        // Tabs after All follow the playlist's groups. Index 2 holds only Racing Live.
        f.binding.tabLayout.getTabAt(2).select();
        assertEquals("[Racing Live]", shown(f));
        f.binding.recyclerView.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        LinksModel link = player.getParcelableExtra("links_model");
        assertEquals("http://localhost:9967/streams/racing.mpd", link.link);
        assertEquals("00112233445566778899aabbccddeeff:ffeeddccbbaa99887766554433221100", link.api);

        // The text filter works within the selected tab, so return to All first.
        f.binding.tabLayout.getTabAt(0).select();
        f.filter("two");
        assertEquals("[Sport Two]", shown(f));
        f.filter("");
        assertEquals("[Sport One, Sport Two, Racing Live]", shown(f));
        f.binding.recyclerView.getChildAt(0).performClick();
        // The playlist's headers are appended referer first, then User-Agent, as buildLink orders
        // them.
        assertEquals("http://localhost:9967/streams/sport1.m3u8|referer=http://localhost:9967/&User-Agent=SportsPlayer/1.0",
                ((LinksModel) shadowOf(activity).getNextStartedActivity().getParcelableExtra("links_model")).link);
    }

    @Test
    public void aChannelOpensThePlayerWithItsListsChannelsAndTheirRowsPlayThem() throws Exception {
        AppCompatActivity activity = activity();
        SearchFragment f = load(activity, "/sports.m3u", 200, "m3u", data("sports.m3u"));
        rows(f.binding.recyclerView, IdResources.channel_text_view);
        f.binding.recyclerView.getChildAt(1).performClick();
        // Builds the player from the exact intent the row click started.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("[Sport One, Sport Two, Racing Live]", rows(player.channelList, IdResources.player_links_text_view).toString());
        // The player lists every channel of the list and marks the one clicked.
        assertEquals(1, player.channelAdapter.selectedPosition);
        player.channelList.getChildAt(2).performClick();
        assertEquals(2, player.channelAdapter.selectedPosition);
        // A channel row switches both the selection and the media item being played.
        assertEquals("http://localhost:9967/streams/racing.mpd", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // No @After here, so the player is released by hand.
        player.player.release();
    }

    @Test
    public void customChannelsHaveNoTabsAndEmptyOrFailedLoadsShowTheEmptyView() throws Exception {
        AppCompatActivity activity = activity();
        SearchFragment f = load(activity, "/news.json", 200, "custom", data("news.json"));
        assertEquals("[World News, Business]", shown(f));
        // Custom lists have no groups, so the tab bar is hidden.
        assertEquals(View.GONE, f.binding.tabLayout.getVisibility());

        // Failed load, a playlist with no entries, an empty array and a body that is not JSON. All
        // of them must end in the empty view.
        String[][] loads = {{"500", "m3u", "#EXTM3U"}, {"200", "m3u", "#EXTM3U"}, {"200", "custom", "[]"}, {"200", "custom", "<html>"}};
        for (String[] l : loads) {
            // A fresh activity for each load, so earlier fragments don't stay on screen.
            SearchFragment e = load(activity(), "/list", Integer.parseInt(l[0]), l[1], l[2]);
            assertEquals(View.VISIBLE, e.binding.emptyView.getVisibility());
            assertEquals(View.GONE, e.binding.recyclerView.getVisibility());
        }
    }
}
