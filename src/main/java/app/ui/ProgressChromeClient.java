package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pro.sktechnew.WebActivity;

public final class ProgressChromeClient extends WebChromeClient {

    public final WebActivity activity;

    public ProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * The spinner is cleared once progress reaches 50, without waiting for 100. The call repeats
     * on every later progress update, and binding.refreshLayout must be a SwipeRefreshLayout.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 50) {
            activity.binding.refreshLayout.setRefreshing(false);
        }
    }
}
