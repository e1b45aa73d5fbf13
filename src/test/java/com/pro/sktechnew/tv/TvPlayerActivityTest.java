package com.pro.sktechnew.tv;

import static com.pro.sktechnew.StartTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.IdResources;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {

    @Test
    public void playsTheFirstLinkListsTheLinksAndAClickedLinkSwitchesAndAFailureShowsPlay() throws Exception {
        MockWebServer server = new MockWebServer();
        // Every path gets 404, so once Link 2 is chosen its playback has to end in a failure.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Link 1 is not on the mock server, so only Link 2 is requested there. Its |referer=
        // suffix must be gone from the URI the player gets.
        String links = "{\"links\":[{\"name\":\"Link 1\",\"link\":\"http://localhost/one.ts|referer=http://localhost/\",\"scheme\":0,\"api\":\"\"},"
                + "{\"name\":\"Link 2\",\"link\":\"" + server.url("/two.mp4") + "\",\"scheme\":0,\"api\":\"\"}]}";
        Intent intent = new Intent().putExtra("links", links).putExtra("position", 3).putExtra("title", "Lions vs Tigers");
        // visible() attaches the window, so the RecyclerView lays out its rows and
        // findViewHolderForAdapterPosition returns a holder.
        ActivityController<TvPlayerActivity> controller = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup().visible();
        TvPlayerActivity activity = controller.get();
        assertEquals("Lions vs Tigers", activity.getTitle().toString());
        assertEquals("http://localhost/one.ts", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        RecyclerView list = activity.findViewById(IdResources.link_recycler_view);
        // Runs the work posted to the main looper before the list is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Link 2", ((TextView) second.findViewById(IdResources.player_links_text_view)).getText().toString());
        second.performClick();
        assertEquals(server.url("/two.mp4").toString(), activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // The 404s (after ExoPlayer's retries) fail playback: PlayerEventListener kind 1 marks it
        // paused and shows play.
        assertEquals("/two.mp4", server.takeRequest().getPath());
        // The failure arrives only after retries, so the flag is awaited rather than checked at
        // once.
        waitFor(() -> activity.paused);
        assertEquals(View.VISIBLE, activity.controls.playButton.getVisibility());
        assertEquals(View.GONE, activity.controls.pauseButton.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        controller.destroy();
        server.shutdown();
    }
}
