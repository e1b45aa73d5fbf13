package com.pro.sktechnew;

import static com.pro.sktechnew.StartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.extractor.mp4.PsshAtomUtil;
import androidx.media3.ui.TrackSelectionView;

import app.ui.IdResources;
import backend.BackendServer;
import com.pro.sktechnew.models.LinksModel;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The phone player: playback, controls, gestures and sources, started as the network-stream dialog starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * One server per test, shut down in end().
     */
    final MockWebServer server = new MockWebServer();
    ActivityController<PlayerActivity> controller;
    PlayerActivity a;

    /** Two seconds of 8 kHz mono 16-bit silence. */
    static MockResponse wav() {
        // Two seconds of 8,000 samples per second at 2 bytes each is 32,000 bytes.
        int data = 32000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte header. The RIFF size is the file minus 8 bytes, so 36 plus the data. Then a
        // 16-byte fmt chunk: PCM (1), one channel, 8,000 Hz, byte rate 16,000 (8,000 × 2), block
        // align 2, 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return new MockResponse().setBody(new Buffer().write(b.array()));
    }

    /** A stream that never arrives: the player stays buffering. */
    static MockResponse stalled() {
        // The connection stays open with no byte sent, so loading never completes.
        return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
    }

    PlayerActivity start(String link) {
        return start(link, null);
    }

    /** As the drawer's dialog starts it (links_model), or an event or channel row (also links). */
    PlayerActivity start(String link, String links) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // Only links_model, as the network-stream dialog sends it.
        intent.putExtra("links_model", new LinksModel("Link 1", link, null, null, 0));
        // Null links means a single source.
        intent.putExtra("links", links);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return a = controller.get();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * A one-line state dump for the printed logs.
     */
    String screen() {
        return "loading " + shown(a.binding.loadingView) + ", play " + shown(a.controls.playButton) + ", pause "
                + shown(a.controls.pauseButton) + ", state " + a.player.getPlaybackState() + ", position "
                + a.player.getCurrentPosition() + ", source rows " + a.binding.sourceList.getChildCount()
                + (shown(a.binding.sourceList) ? "" : " (hidden)");
    }

    /**
     * Down, move and up over 100 ms. Equal start and end points make a tap.
     */
    void swipe(float x, float y, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        a.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        a.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @After
    public void end() throws Exception {
        // Releasing the player stops its playback threads before the next test.
        if (a != null && a.player != null) {
            a.player.release();
        }
        server.shutdown();
    }

    @Test
    public void playsTheLinkWithItsHeaders() throws Exception {
        server.enqueue(wav());
        String url = server.url("/live.wav").toString();
        // The headers follow "|" in the form buildLink writes.
        start(url + "|cookie=c1&referer=http://ref/&User-Agent=UA1");
        // The timeout turns a request that never comes into a failure instead of a hang.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/live.wav", request.getPath());
        assertEquals("c1", request.getHeader("cookie"));
        assertEquals("http://ref/", request.getHeader("referer"));
        assertEquals("UA1", request.getHeader("User-Agent"));
        // The media item keeps only the part before "|". The headers travel on the request.
        assertEquals(url, a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // State 4 is Player.STATE_ENDED. The two-second file plays to its end.
        waitFor(() -> a.player.getPlaybackState() == 4);
        System.out.println("PlayerActivity shows: " + screen());
        assertFalse(a.buffering);
        assertFalse(shown(a.binding.loadingView));
    }

    @Test
    public void eachDashKeyGetsItsOwnDefaultKid() throws Exception {
        // Two %s: the set's default_KID, then its representation id.
        String set = "<AdaptationSet mimeType=\"video/mp4\"><ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\""
                + " value=\"cenc\" cenc:default_KID=\"%s\"/><Representation id=\"%s\" bandwidth=\"1\"><BaseURL>v.mp4</BaseURL>"
                + "</Representation></AdaptationSet>";
        String[] kids = {"10000000-0000-0000-0000-000000000001", "20000000-0000-0000-0000-000000000002"};
        server.enqueue(new MockResponse().setBody("<MPD xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\" "
                + "mediaPresentationDuration=\"PT2S\"><Period>" + String.format(set, kids[0], "a") + String.format(set, kids[1], "b")
                + "</Period></MPD>"));
        start(server.url("/live.mpd").toString());
        waitFor(() -> a.player.getCurrentManifest() != null);
        DashManifest manifest = (DashManifest) a.player.getCurrentManifest();
        for (int i = 0; i < 2; i++) {
            DrmInitData drm = manifest.getPeriod(0).adaptationSets.get(i).representations.get(0).format.drmInitData;
            // Each set's DRM data is a common-scheme PSSH atom with only its own key id and no
            // data.
            assertArrayEquals(PsshAtomUtil.buildPsshAtom(C.COMMON_PSSH_UUID, new UUID[] {UUID.fromString(kids[i])}, null),
                    drm.get(0).data);
        }
    }

    @Test
    public void anHlsLinkLoadsFromTheBackendWithItsHeaders() throws Exception {
        // The link names port 9967, so the backend has to serve there.
        BackendServer backend = new BackendServer(new File("stubs/backend/data"), 9967);
        // The server's threads add entries while the test thread reads them.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Records the path and the two headers of every request before it is handled.
        backend.context.getFilters().add(new Filter() {
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("referer")
                        + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
                chain.doFilter(exchange);
            }
            public String description() { return "requests"; }
        });
        try {
            // Sport One of sports.m3u: the playlist, then the segment it lists, both with the link's headers.
            start("http://localhost:9967/streams/sport1.m3u8|referer=http://localhost:9967/&User-Agent=SportsPlayer/1.0");
            // The playlist request, then the request for the segment it lists.
            waitFor(() -> requests.size() >= 2);
            System.out.println("The backend gets: " + requests);
            assertEquals("/streams/sport1.m3u8 http://localhost:9967/ SportsPlayer/1.0", requests.get(0));
            assertEquals("/streams/sport1-0.ts http://localhost:9967/ SportsPlayer/1.0", requests.get(1));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void errorShowsPlayAndRetries() throws Exception {
        // An HLS link whose playlist is no playlist: a playback error.
        server.enqueue(new MockResponse().setBody("no media"));
        start(server.url("/bad.m3u8") + "|referer=http://ref/");
        // Set once the player reports the error.
        waitFor(() -> a.playbackFailed);
        System.out.println("After an error: " + screen());
        assertTrue(shown(a.controls.playButton));
        assertFalse(shown(a.controls.pauseButton));
        // The retry checks the link at once, with its headers, and plays it once it answers.
        server.takeRequest();
        // The retry's check gets "ok", and the replay that follows fails again.
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("no media"));
        assertEquals("http://ref/", server.takeRequest(5, TimeUnit.SECONDS).getHeader("referer"));
        // Three requests: the first load, the check and the replay.
        waitFor(() -> server.getRequestCount() >= 3);
        // The replay leaves playbackFailed set: a play tap restarts the stream at once.
        server.enqueue(stalled());
        a.controls.playButton.performClick();
        // A play tap clears the failed flag at once.
        assertFalse(a.playbackFailed);
        // The play tap requests the same link again.
        assertEquals("/bad.m3u8", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void bufferingShowsLoadingAndRetriesAStall() throws Exception {
        server.enqueue(stalled());
        start(server.url("/slow.wav").toString());
        waitFor(() -> shown(a.binding.loadingView));
        System.out.println("While buffering: " + screen());
        server.takeRequest();
        // Within 23 s of buffering, the stalled load is retried with a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(23));
        assertEquals("/slow.wav", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void controls() throws Exception {
        server.enqueue(stalled());
        start(server.url("/a.wav").toString());
        // Pause swaps the visible button to play.
        a.controls.pauseButton.performClick();
        assertFalse(a.player.getPlayWhenReady());
        assertTrue(shown(a.controls.playButton) && !shown(a.controls.pauseButton));
        a.controls.playButton.performClick();
        assertTrue(a.player.getPlayWhenReady());
        assertTrue(shown(a.controls.pauseButton) && !shown(a.controls.playButton));

        // Locking hides every bar and panel but the lock button itself.
        a.controls.lockButton.performClick();
        assertFalse(shown(a.controls.topBar) || shown(a.controls.bottomBar) || shown(a.controls.centerPanel));
        assertTrue(shown(a.controls.lockButton));
        // While locked, a seek swipe shows no overlay.
        swipe(100, 60, 250, 60);
        assertFalse(shown(a.gestureController.overlayCard));
        a.controls.lockButton.performClick();
        // Unlocking brings the bars and panels back.
        assertTrue(shown(a.controls.topBar) && shown(a.controls.titleBar) && shown(a.controls.sidePanel));

        // Each press moves to the next resize mode.
        int[] modes = new int[3];
        for (int i = 0; i < 3; i++) {
            a.controls.resizeButton.performClick();
            modes[i] = a.playerView.getResizeMode();
        }
        // Zoom, then fill, then fit, the AspectRatioFrameLayout mode numbers.
        assertEquals("[3, 4, 0]", Arrays.toString(modes));

        // Mute keeps the volume it had, and unmute restores exactly 0.4.
        a.player.setVolume(0.4f);
        a.controls.muteButton.performClick();
        assertEquals(0f, a.player.getVolume(), 0f);
        a.controls.muteButton.performClick();
        assertEquals(0.4f, a.player.getVolume(), 0f);
    }

    @Test
    public void theTrackDialogAppliesTheChosenSelection() throws Exception {
        server.enqueue(wav());
        start(server.url("/live.wav").toString());
        // The track dialog needs the loaded file's tracks.
        waitFor(() -> !a.player.getCurrentTracks().isEmpty());
        a.findViewById(IdResources.btn_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = a.trackDialog.getView();
        TrackSelectionView tracks = dialog.findViewById(IdResources.exo_track_selection_view);
        // The first row is the off option. OK then disables the audio track type.
        tracks.getChildAt(0).performClick();
        dialog.findViewById(IdResources.track_selection_dialog_ok_button).performClick();
        assertTrue(a.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
    }

    @Test
    public void swipesSeekAndSetBrightnessOrVolume() throws Exception {
        server.enqueue(stalled());
        start(server.url("/a.wav").toString());
        int width = a.playerView.getWidth();
        int height = a.playerView.getHeight();
        System.out.println("Player view " + width + "x" + height);
        // A horizontal swipe at the player's left third seeks.
        swipe(width * 0.3f, height * 0.5f, width * 0.3f + 100, height * 0.5f);
        assertTrue(shown(a.gestureController.overlayCard));
        long target = a.gestureController.lastSeekTime;
        // The seek is dx × 120,000 / screenWidth ms, so a full width is two minutes. With 100 px
        // on a 1,080 px width that is 11,111 ms, the integer division cutting the fraction.
        assertEquals(100 * 120000L / a.gestureController.screenWidth, target);
        System.out.println("Seek swipe shows " + a.gestureController.timeText.getText());
        // Within a second the overlay hides and the player has moved to the target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(a.gestureController.overlayCard));
        assertEquals(target, a.player.getCurrentPosition());

        // A vertical swipe on the left part sets brightness.
        swipe(width * 0.25f, height * 0.6f, width * 0.25f, height * 0.2f);
        float brightness = a.getWindow().getAttributes().screenBrightness;
        System.out.println("Left swipe up: brightness " + brightness);
        assertTrue(brightness > 0.5f);

        AudioManager audio = (AudioManager) a.getSystemService(AudioManager.class);
        // Starts at 2 so that an increase can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // A vertical swipe on the right part sets the media volume.
        swipe(width * 0.6f, height * 0.6f, width * 0.6f, height * 0.2f);
        System.out.println("Right swipe up: volume 2 -> " + audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
    }

    @Test
    public void aSourceRowSelectsAndPlaysIt() throws Exception {
        // One stalled answer for each source, so neither plays or fails.
        server.enqueue(stalled());
        server.enqueue(stalled());
        String first = server.url("/a.wav").toString();
        start(first, "{\"links\":[{\"name\":\"Link 1\",\"link\":\"" + first + "\",\"scheme\":0,\"api\":\"\"},"
                + "{\"name\":\"Link 2\",\"link\":\"" + server.url("/b.wav") + "\",\"scheme\":0,\"api\":\"\"}]}");
        // Takes the first source's request so the next take is the second source's.
        server.takeRequest();
        assertEquals(2, a.binding.sourceList.getChildCount());
        View row = a.binding.sourceList.getChildAt(1);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After a row click: " + screen());
        assertEquals(1, a.sourceAdapter.selectedPosition);
        assertEquals(row, a.sourceAdapter.selectedHolder.itemView);
        // Choosing a source hides the source list.
        assertFalse(shown(a.binding.sourceList));
        assertEquals("/b.wav", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void leavingThePlayerPausesItAndARotationKeepsIt() throws Exception {
        server.enqueue(stalled());
        start(server.url("/a.wav").toString());
        // Sent away during the start delay: the pause waits for its end.
        controller.pause().stop();
        assertTrue(a.player.getPlayWhenReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.player.getPlayWhenReady());
        assertTrue(shown(a.controls.playButton));
        controller.restart().resume();
        // Once playing, a pause takes effect at once.
        a.controls.playButton.performClick();
        controller.pause().stop();
        assertFalse(a.player.getPlayWhenReady());
        controller.restart().resume();

        a.controls.playButton.performClick();
        // Fullscreen before the rotation, so the activity handles it itself.
        a.playerView.findViewById(IdResources.fullscreen).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        // The same instance means the activity was not recreated.
        assertSame(a, controller.configurationChange().get());
        assertTrue(a.landscape);
        // Playback goes on through the rotation.
        assertTrue(a.player.getPlayWhenReady());
    }

    @Test
    public void aTapShowsOrHidesTheController() throws Exception {
        server.enqueue(stalled());
        start(server.url("/a.wav").toString());
        boolean[] shown = new boolean[3];
        for (int i = 0; i < 3; i++) {
            // A tap, with 500 ms between taps so they don't count as a double tap.
            swipe(a.playerView.getWidth() * 0.3f, a.playerView.getHeight() * 0.5f, a.playerView.getWidth() * 0.3f, a.playerView.getHeight() * 0.5f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            shown[i] = a.playerView.isControllerFullyVisible();
        }
        // The controller shows at start, so the first tap hides it and later taps alternate.
        assertEquals("[false, true, false]", Arrays.toString(shown));
    }
}
