/*
 * Ends a seek-overlay session one second after SeekGestureController.scheduleHide posts it. If no
 * newer session has replaced it, the overlay and drag state are reset, a visible controller is
 * shown again, and the player seeks to the stored position.
 */
package app.ui;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class OverlayHideRunnable implements Runnable {
    public final SeekGestureController owner;
    public final long position;
    public final int expectedId;

    public OverlayHideRunnable(SeekGestureController owner, int expectedId, long position) {
        this.owner = owner;
        this.expectedId = expectedId;
        this.position = position;
    }

    @Override
    public final void run() {
        SeekGestureController controller = this.owner;
        // pendingId is captured when the hide is posted; if it has changed since, a later session
        // owns the overlay and this stale run does nothing.
        if (this.expectedId != controller.pendingId) {
            return;
        }

        controller.isDragging = false;
        controller.overlayShown = false;
        controller.overlayCard.setVisibility(View.GONE);
        controller.pendingId = -1;
        controller.lastSeekTime = 0L;

        if (controller.controllerVisible) {
            PlayerView playerView = controller.playerView;
            playerView.hideController();
            playerView.showController();
        }

        // -5 marks that no seek is wanted
        long pos = this.position;
        if (pos != -5L) {
            ExoPlayer player = controller.player;
            player.seekTo(player.getCurrentMediaItemIndex(), pos);
        }
    }
}
