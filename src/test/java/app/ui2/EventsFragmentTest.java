package app.ui2;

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

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EVENTS: EventsFragment with MainActivity's AppData from the stand-in's app.json. */
@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    private EventsFragment start(AppCompatActivity activity) throws Exception {
        JSONObject app = new JSONArray(Screens.data("app.json")).getJSONObject(0);
        AppData data = new ViewModelProvider(activity).get(AppData.class);
        data.events = new JSONArray(app.getString("events"));
        data.message = app.getString("message");
        data.messageUrl = app.getString("message_url");
        data.bannerAd = app.getString("banner_ad");
        data.bannerAdAction = app.getString("banner_ad_action");
        EventsFragment fragment = new EventsFragment();
        Screens.show(activity, fragment);
        return fragment;
    }

    @Test
    public void eventsShowAndChipsFilterByStatusAndClicksOpenLinks() throws Exception {
        AppCompatActivity activity = Screens.activity();
        EventsFragment f = start(activity);
        System.out.println("Events: " + Screens.rows(f.binding.recyclerView, IdResources.teamAName)
                + ", message: " + f.binding.messageText.getText());
        assertEquals(Arrays.asList("Lions", "Rovers", "Grand Prix"), Screens.rows(f.binding.recyclerView, IdResources.teamAName));
        assertFalse(f.binding.refreshLayout.isRefreshing());

        int[] chips = {IdResources.chipLive, IdResources.chipUpcoming, IdResources.chipFinished, IdResources.chipAll};
        String[] shown = {"[Lions]", "[Rovers]", "[Grand Prix]", "[Lions, Rovers, Grand Prix]"};
        for (int i = 0; i < chips.length; i++) {
            activity.findViewById(chips[i]).performClick();
            assertEquals(shown[i], Screens.rows(f.binding.recyclerView, IdResources.teamAName).toString());
        }

        f.binding.messageCard.performClick();
        assertEquals("http://localhost:9967/schedule.html", shadowOf(activity).getNextStartedActivity().getDataString());

        f.binding.recyclerView.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:9967/streams/final.m3u8", ((LinksModel) player.getParcelableExtra("links_model")).link);
        assertEquals(2, new JSONObject(player.getStringExtra("links")).getJSONArray("links").length());
    }

    @Test
    public void refreshLoadsAppJsonAndAFailedLoadKeepsTheEvents() throws Exception {
        JSONArray app = new JSONArray(Screens.data("app.json"));
        JSONObject first = app.getJSONObject(0);
        JSONArray events = new JSONArray(first.getString("events"));
        first.put("events", new JSONArray().put(events.get(2)).toString());
        first.put("message", "");
        MockWebServer server = new MockWebServer();
        server.setDispatcher(Screens.serve("/app.json", 200, app.toString()));
        server.start(9967);
        try {
            EventsFragment f = start(Screens.activity());
            f.binding.refreshLayout.setRefreshing(true);
            new EventsCallback(f).onRefresh();
            Screens.waitFor(() -> f.allEvents.size() == 1);
            assertEquals(Arrays.asList("Grand Prix"), Screens.rows(f.binding.recyclerView, IdResources.teamAName));
            assertEquals(View.GONE, f.binding.messageCard.getVisibility());
            assertFalse(f.binding.refreshLayout.isRefreshing());

            List before = f.allEvents;
            server.setDispatcher(Screens.serve("/app.json", 500, "error"));
            f.binding.refreshLayout.setRefreshing(true);
            new EventsCallback(f).onRefresh();
            Screens.waitFor(() -> !f.binding.refreshLayout.isRefreshing());
            assertSame(before, f.allEvents);
        } finally {
            server.shutdown();
        }
    }
}
