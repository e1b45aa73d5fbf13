package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_event, built by EventsFragment.onCreateView: the header (message card,
 * banner image, banner web view) and the events list under pull to refresh.
 */
public final class FragmentEventBinding implements ViewBinding {
    /**
     * The inflated fragment_event; EventsFragment returns it from onCreateView through getRoot.
     */
    public final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /** message_card and its message_txt. */
    public final MaterialCardView messageCard;
    public final TextView messageText;
    /** banner_img: the banner when banner_ad is an image URL. */
    public final ImageView image;
    /** banner_web: the banner when banner_ad is HTML. */
    public final WebView bannerWeb;

    /**
     * Both banner views are held, but a given banner_ad is either an image URL or HTML, so only
     * one of them is meant to show it.
     */
    public FragmentEventBinding(View root, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView,
            MaterialCardView messageCard, TextView messageText, ImageView image, WebView bannerWeb) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.messageCard = messageCard;
        this.messageText = messageText;
        this.image = image;
        this.bannerWeb = bannerWeb;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
