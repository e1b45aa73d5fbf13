/*
 * Runs deferred player tasks against PlayerActivity, the action code choosing one: end a start
 * delay, end an exit delay, retry a stalled buffer, or reapply the layout for the current
 * orientation.
 */
package app.ui;

import com.pro.sktechnew.PlayerActivity;

public final class PlayerDelayedRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerDelayedRunnable(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                activity.delayPassed = true;
                if (activity.player != null && activity.startPaused) {
                    // Clicking the pause button runs its attached listener, so a stream meant to
                    // start paused pauses by the same path as a user tap.
                    activity.controls.pauseButton.callOnClick();
                    return;
                }
                return;
            case 1:
                activity.delayPassed = true;
                activity.readyToExit = true;
                return;
            case 2:
                // PlayerEventListener clears buffering once the player is ready, so a stream that
                // recovered in time is not retried.
                if (activity.buffering) {
                    activity.retryPlayback(true);
                    return;
                }
                return;
            default:
                if (activity.landscape) {
                    activity.applyLandscapeLayout();
                    return;
                } else {
                    activity.applyPortraitLayout();
                    return;
                }
        }
    }
}
