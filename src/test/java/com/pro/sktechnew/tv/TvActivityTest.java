package com.pro.sktechnew.tv;

import static com.pro.sktechnew.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.tvadapter.MultiTypeAdapter;
import app.ui.IdResources;

import com.pro.sktechnew.models.AppDetail;

import fragments.ChannelsFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {
    private final MockWebServer server = new MockWebServer();
    private TvActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        // Lions is in the future, Grand Prix has ended, and Hawks started in the past and ends in
        // the future, so it is live.
        JSONArray events = new JSONArray()
                .put(event("Lions", "Tigers", "2099-01-01", "2099-01-02"))
                .put(event("Grand Prix", "", "2000-01-01", "2000-01-02"))
                .put(event("Hawks", "Owls", "2000-01-01", "2099-01-02"));
        // Grand Prix gets an empty links list, so selecting it starts nothing.
        events.getJSONObject(1).put("link", "{\"links\":[]}");
        JSONArray categories = new JSONArray();
        for (String name : new String[] {"Sports", "News", "Movies"}) {
            categories.put(new JSONObject().put("name", name).put("logo", "").put("type", "m3u")
                    .put("link", server.url("/" + name + ".m3u").toString()));
        }
        // "events" and "categories" are put in as JSON strings, not as arrays.
        JSONObject app = new JSONObject().put("events", events.toString()).put("categories", categories.toString())
                .put("telegram_url", "").put("web_url", "").put("download_url", "").put("cric_live_url", "").put("foot_live_url", "")
                .put("message", "").put("message_url", "").put("banner_ad", "").put("banner_ad_action", "");
        Intent intent = new Intent().putExtra("appDetail", new AppDetail(app));
        // visible() attaches the window, so rows are laid out and view holders can be found.
        activity = Robolectric.buildActivity(TvActivity.class, intent).setup().visible().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static JSONObject event(String teamA, String teamB, String date, String endDate) throws Exception {
        return new JSONObject().put("category", "Cup").put("category_logo", "").put("event_name", "Final")
                .put("event_logo", "").put("team_a_name", teamA).put("team_a_flag", "").put("team_b_name", teamB)
                .put("team_b_flag", "").put("date", date).put("time", "10:00").put("end_date", endDate).put("end_time", "10:00")
                .put("link", "{\"links\":[{\"name\":\"Link 1\",\"link\":\"http://localhost/" + teamA + ".m3u8\",\"scheme\":0,\"api\":\"\"}]}");
    }

    /**
     * Down and up, then 100 ms, so any posted focus or selection change has run before the check.
     */
    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void countdownClosesThenKeysMoveTheEventsAndEnterOpensThePlayer() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Auto close in: 5", ((TextView) dialog.findViewById(IdResources.dialog_count_down_txt)).getText().toString());
        // The countdown starts at 5 and the dialog closes after 5 s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        MultiTypeAdapter events = activity.eventsFragment.adapter;
        assertEquals(3, events.getItemCount());
        // Two columns: down from the last row and up from the first wrap, as right from the end does.
        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP};
        // The selection after each key of the same index, starting from event 0.
        int[] positions = {1, 0, 2, 0, 2};
        for (int i = 0; i < keys.length; i++) {
            press(keys[i]);
            assertEquals(positions[i], events.selectedPosition);
        }
        // The live event shows its animation in place of the date; the one-team event has ended.
        View live = activity.eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, live.findViewById(IdResources.live_anim_view).getVisibility());
        assertEquals(View.GONE, live.findViewById(IdResources.eventDate).getVisibility());
        View ended = activity.eventsFragment.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, ended.findViewById(IdResources.event_ended).getVisibility());

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Hawks vs Owls", player.getStringExtra("title"));
        // The player gets the event's position in the list.
        assertEquals(2, player.getIntExtra("position", -1));
        assertTrue(player.getStringExtra("links").contains("http://localhost/Hawks.m3u8"));
        // An event whose links give no link opens nothing.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, events.selectedPosition);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCategoryOpensItsM3uChannelsAndBackWalksToTheEventsThenExits() throws Exception {
        // One playlist with two channels in two groups. It is served to the first request, which
        // is News below.
        server.enqueue(new MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"A\",One\nhttp://localhost/one.m3u8\n"
                + "#EXTINF:-1 group-title=\"B\",Two\nhttp://localhost/two.m3u8\n"));
        // Lets the countdown dialog close so the keys reach the screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Left moves from the events to the categories.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(activity.eventsVisible);
        // Categories are in the order Sports, News, Movies, so right selects News.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals("/News.m3u", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The channels fragment becomes the key target once the category opens.
        ChannelsFragment channels = (ChannelsFragment) activity.application.keyTarget;
        // The adapter is set only after the playlist loads on another thread.
        waitFor(() -> channels.adapter != null);
        assertEquals(View.GONE, activity.binding.nav.getVisibility());
        assertEquals(2, channels.adapter.getItemCount());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, channels.adapter.selectedPosition);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("One", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        // Back walks out one level at a time: channels to categories, categories to events, then
        // the activity finishes.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, activity.binding.categoriesFragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.nav.getVisibility());
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.eventsVisible);
        assertEquals(View.VISIBLE, activity.binding.eventsFragmentContainer.getVisibility());
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
