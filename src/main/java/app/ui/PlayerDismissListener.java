/*
 * When the dialog it is attached to closes, posts a layout refresh to the main thread 20 ms later,
 * which reapplies the landscape or portrait layout through PlayerDelayedRunnable action 3.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.pro.sktechnew.PlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerActivity activity;

    public PlayerDismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(new PlayerDelayedRunnable(activity, 3), 20L);
    }
}
