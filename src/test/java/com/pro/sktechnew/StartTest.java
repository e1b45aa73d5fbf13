package com.pro.sktechnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ui.IdResources;
import backend.BackendServer;
import com.pro.sktechnew.models.AppDetail;
import com.pro.sktechnew.tv.TvActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * SplashActivity against the backend stand-in (stubs/backend) at the `api` address. Run
 * alone (README) it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Lets the other threads (loads, the player's) work: each round moves the clock on by 10 ms. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s. The assertion after the loop fails the test on
        // a timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Real time for the background threads, which the shadow clock alone does not move.
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static String shown(SplashActivity splash) {
        return "SplashActivity shows: " + (splash.loadingBinding.root.getVisibility() == View.VISIBLE ? "loading " : "")
                + (splash.errorBinding.root.getVisibility() == View.VISIBLE ? "error view" : "");
    }

    /**
     * Needs the next intent to carry an "appDetail" extra, or the print fails.
     */
    private Intent start(SplashActivity splash) throws InterruptedException {
        System.out.println(shown(splash));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        AppDetail detail = next.getParcelableExtra("appDetail");
        System.out.println("SplashActivity opens " + next.getComponent().getShortClassName()
                + " with " + detail.getEventsStr().length() + " characters of events, Telegram " + detail.getTelegramUrl());
        return next;
    }

    @Test
    public void startOpensTheMainScreenWithAppJson() throws Exception {
        // Every test uses port 9967, and stopping in finally frees it for the next one.
        BackendServer backend = new BackendServer(new File("stubs/backend/data"), 9967);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = start(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            backend.stop();
        }
    }

    @Test
    @Config(qualifiers = "television")
    public void onATvStartOpensTheTvScreen() throws Exception {
        BackendServer backend = new BackendServer(new File("stubs/backend/data"), 9967);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(TvActivity.class.getName(), start(splash).getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 500 whose body is not the config: the error view shows with the Telegram button
        // hidden, and no screen is started.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Server error"));
        server.start(9967);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.errorBinding.root.getVisibility() == View.VISIBLE);
            System.out.println(shown(splash));
            assertEquals(View.GONE, splash.loadingBinding.root.getVisibility());
            assertEquals(View.GONE, splash.findViewById(IdResources.tg_btn).getVisibility());
            assertNull(shadowOf(splash).peekNextStartedActivity());

            // A failed reply that still holds the config: the error view's links open it.
            String appJson = new String(Files.readAllBytes(new File("stubs/backend/data/app.json").toPath()));
            // The status is still a failure, but the body holds the config, so the error view now
            // offers its links.
            server.enqueue(new MockResponse().setResponseCode(503).setBody(appJson));
            splash.findViewById(IdResources.retry_btn).performClick();
            // Retry shows loading at once, before the reply comes.
            assertEquals(View.VISIBLE, splash.loadingBinding.root.getVisibility());
            waitFor(() -> splash.findViewById(IdResources.tg_btn).getVisibility() == View.VISIBLE);
            splash.findViewById(IdResources.tg_btn).performClick();
            // These urls come from stubs/backend/data/app.json.
            assertEquals("https://t.me/example", shadowOf(splash).getNextStartedActivity().getDataString());
            splash.findViewById(IdResources.web_btn).performClick();
            assertEquals("http://localhost:9967/index.html", shadowOf(splash).getNextStartedActivity().getDataString());

            // Only a successful reply moves on to the next screen.
            server.enqueue(new MockResponse().setBody(appJson));
            splash.findViewById(IdResources.retry_btn).performClick();
            assertNotNull(start(splash));
        } finally {
            server.shutdown();
        }
    }
}
