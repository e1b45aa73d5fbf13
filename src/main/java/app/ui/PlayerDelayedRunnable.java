package app.ui;

import com.pro.sktechnew.PlayerActivity;

/**
 * action 0 ends the start delay, 1 ends it and allows exit, 2 retries a stalled stream, any other
 * value re-applies the layout for the current orientation.
 */
public final class PlayerDelayedRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerDelayedRunnable(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                PlayerActivity playerActivity = this.activity;
                playerActivity.delayPassed = true;
                if (playerActivity.player != null && playerActivity.startPaused) {
                    // Clicks the pause button so a start-paused stream goes through the same path
                    // as a user tap.
                    playerActivity.controls.pauseButton.callOnClick();
                    return;
                }
                return;
            case 1:
                PlayerActivity playerActivity2 = this.activity;
                playerActivity2.delayPassed = true;
                playerActivity2.readyToExit = true;
                return;
            case 2:
                PlayerActivity playerActivity3 = this.activity;
                // Retries only if still buffering; reaching state 3 in PlayerEventListener clears
                // the flag.
                if (playerActivity3.buffering) {
                    playerActivity3.retryPlayback(true);
                    return;
                }
                return;
            default:
                PlayerActivity playerActivity4 = this.activity;
                if (playerActivity4.landscape) {
                    playerActivity4.applyLandscapeLayout();
                    return;
                } else {
                    playerActivity4.applyPortraitLayout();
                    return;
                }
        }
    }
}
