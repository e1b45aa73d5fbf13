package viewmodels;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * EventsFragment's appData, MainActivity's copy of what the events screen shows from app.json
 * (activity-scoped, as CategoryViewModel): "events", "message", "message_url", "banner_ad" and
 * "banner_ad_action". EventsCallback replaces them on each reload.
 */
public class AppData extends ViewModel {
    /**
     * Null until a load fills it. Tests set it before the fragment is shown.
     */
    public JSONArray events;
    public String message;
    public String messageUrl;
    /** An image URL, or HTML that the banner web view shows. */
    public String bannerAd;
    /**
     * The URL that a click on the banner image opens.
     */
    public String bannerAdAction;
}
