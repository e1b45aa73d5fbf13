package listeners;

import android.view.View;

import com.pro.sktechnew.tv.TvActivity;

/**
 * The TV tab cards: tab 0 is Categories and tab 1 Events. A click switches tabs only when the
 * other tab is shown.
 */
public final class TabClickListener implements View.OnClickListener {
    public final TvActivity activity;
    public final int tab;

    public TabClickListener(TvActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        switch (tab) {
            case 0:
                // switchTab is called only when the other tab is shown, so clicking the current
                // tab leaves it shown.
                if (activity.eventsVisible) {
                    activity.switchTab();
                }
                return;
            // Any tab value other than 0 counts as Events.
            default:
                if (!activity.eventsVisible) {
                    activity.switchTab();
                }
        }
    }
}
