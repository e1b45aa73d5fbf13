package com.pro.sktechnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageWithItsTitleAndBackWalksHistoryThenCloses() {
        String page = "data:text/html,<h1>Score</h1>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "Cricket Score").putExtra("url", page);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.binding.webView;
        assertEquals("Cricket Score", activity.binding.toolbarTitle.getText().toString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Refreshing starts with the load.
        assertTrue(activity.binding.refreshLayout.isRefreshing());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // 50 is the threshold: at 49 the spinner still shows, and at 50 it stops.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 49);
        assertTrue(activity.binding.refreshLayout.isRefreshing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertFalse(activity.binding.refreshLayout.isRefreshing());

        // the page's own link to a second page (Robolectric's WebView keeps no history itself)
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory("data:text/html,<h1>Match</h1>");
        View up = findUp(activity.binding.toolbar);
        // With two history entries the first press goes back in the WebView. After that nothing is
        // left to go back to, and the second press finishes.
        up.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        up.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The navigation button is the first ImageButton child of the toolbar. Fails if the toolbar
     * has none.
     */
    static View findUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) return child;
        }
        throw new AssertionError("no navigation button");
    }
}
