package app.ui2;

import static app.ui2.Screens.*;
import static com.pro.sktechnew.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.IdResources;
import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.models.LinksModel;
import viewmodels.AppData;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EventsFragment with MainActivity's AppData from the stand-in's app.json. */
@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    /**
     * Team A names of the laid-out rows.
     */
    private static String shown(EventsFragment f) {
        return rows(f.binding.recyclerView, IdResources.teamAName).toString();
    }

    private EventsFragment start(AppCompatActivity activity) throws Exception {
        JSONObject app = new JSONArray(data("app.json")).getJSONObject(0);
        AppData data = new ViewModelProvider(activity).get(AppData.class);
        // "events" is a JSON string inside app.json, so it is parsed again. bannerAdAction stays
        // null.
        data.events = new JSONArray(app.getString("events"));
        data.message = app.getString("message");
        data.messageUrl = app.getString("message_url");
        data.bannerAd = app.getString("banner_ad");
        EventsFragment f = new EventsFragment();
        show(activity, f);
        System.out.println("Message card: " + f.binding.messageText.getText());
        return f;
    }

    @Test
    public void eventsShowAndChipsFilterByStatusAndClicksOpenLinks() throws Exception {
        AppCompatActivity activity = activity();
        EventsFragment f = start(activity);
        // All three events of app.json, in file order.
        assertEquals("[Lions, Rovers, Grand Prix]", shown(f));
        assertFalse(f.binding.refreshLayout.isRefreshing());

        // Chips and expected rows pair by index. Each event appears only under its own status
        // chip, and All shows them all.
        int[] chips = {IdResources.chipLive, IdResources.chipUpcoming, IdResources.chipFinished, IdResources.chipAll};
        String[] expected = {"[Lions]", "[Rovers]", "[Grand Prix]", "[Lions, Rovers, Grand Prix]"};
        for (int i = 0; i < chips.length; i++) {
            activity.findViewById(chips[i]).performClick();
            assertEquals(expected[i], shown(f));
        }

        // The message card opens message_url in another activity.
        f.binding.messageCard.performClick();
        assertEquals("http://localhost:9967/schedule.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // Lions opens the player with its first link, plus the whole links object of two entries.
        f.binding.recyclerView.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:9967/streams/final.m3u8", ((LinksModel) player.getParcelableExtra("links_model")).link);
        assertEquals(2, new JSONObject(player.getStringExtra("links")).getJSONArray("links").length());
    }

    @Test
    public void refreshLoadsAppJsonAndAFailedLoadKeepsTheEvents() throws Exception {
        JSONArray app = new JSONArray(data("app.json"));
        JSONObject first = app.getJSONObject(0);
        // Keeps only the third event, Grand Prix. The field stays a string, as app.json has it.
        first.put("events", new JSONArray().put(new JSONArray(first.getString("events")).get(2)).toString());
        // An empty message must hide the card after the reload.
        first.put("message", "");
        MockWebServer server = new MockWebServer();
        server.setDispatcher(serve("/app.json", 200, app.toString()));
        // Fixed port, because the reload fetches /app.json from localhost:9967.
        server.start(9967);
        try {
            EventsFragment f = start(activity());
            new EventsCallback(f).onRefresh();
            // The reload is asynchronous, so wait for the new list to land.
            waitFor(() -> f.allEvents.size() == 1);
            assertEquals("[Grand Prix]", shown(f));
            assertEquals(View.GONE, f.binding.messageCard.getVisibility());

            Object before = f.allEvents;
            // From here on /app.json answers 500.
            server.setDispatcher(serve("/app.json", 500, "error"));
            // Turned on so that its turning off marks the failed load as handled.
            f.binding.refreshLayout.setRefreshing(true);
            new EventsCallback(f).onRefresh();
            waitFor(() -> !f.binding.refreshLayout.isRefreshing());
            // A failed load keeps the same list object instead of replacing or clearing it.
            assertSame(before, f.allEvents);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aBannerImageLoadsShowsAndOpensItsAction() throws Exception {
        MockWebServer server = new MockWebServer();
        // Real PNG bytes, so the image decodes. The view turns visible only after a successful
        // load.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png")))));
        server.start();
        try {
            AppCompatActivity activity = activity();
            AppData data = new ViewModelProvider(activity).get(AppData.class);
            data.events = new JSONArray();
            data.bannerAd = server.url("/banner.png").toString();
            data.bannerAdAction = "http://localhost:9967/schedule.html";
            EventsFragment f = new EventsFragment();
            show(activity, f);
            waitFor(() -> f.binding.image.getVisibility() == View.VISIBLE);
            // The banner comes from exactly the URL in bannerAd.
            assertEquals("/banner.png", server.takeRequest().getPath());
            f.binding.image.performClick();
            assertEquals("http://localhost:9967/schedule.html", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            server.shutdown();
        }
    }
}
