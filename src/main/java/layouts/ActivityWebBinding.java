package layouts;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_web, built by WebActivity.onCreate. The trailing constructor argument is
 * the binding's kind; WebActivity passes 8.
 */
public final class ActivityWebBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final WebView webView;
    public final int kind;

    /**
     * All views must come from the same inflated activity_web, because getRoot hands out root
     * alone and the others are reached through this binding.
     */
    public ActivityWebBinding(LinearLayout root, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView toolbarTitle,
            WebView webView, int kind) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
