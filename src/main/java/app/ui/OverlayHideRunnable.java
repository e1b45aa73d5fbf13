package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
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
        // Only the most recently scheduled hide acts. Any newer gesture changes pendingId and
        // turns older runnables into no-ops.
        if (this.expectedId != controller.pendingId) {
            return;
        }

        controller.isDragging = false;
        CardView overlay = controller.overlayCard;
        overlay.setVisibility(View.GONE);
        // Resetting to -1 stops a later runnable carrying this id from acting a second time.
        controller.pendingId = -1;
        controller.lastSeekTime = 0L;

        // The same controller handling runs on touch-up in SeekGestureController.
        if (controller.canSeek) {
            PlayerView playerView = controller.playerView;
            w1.o_2 controllerView = playerView.y;
            if (controllerView != null) {
                w1.t_2 controllerHelper = controllerView.p;
                if (controllerHelper != null) {
                    controllerHelper.f();
                }
            }
            playerView.f(playerView.e());
        }

        // -5 marks that no seek is wanted
        long pos = this.position;
        // The seek happens only after the overlay is hidden and the drag state is cleared.
        if (pos != -5L) {
            s0.A_2 player = controller.player;
            player.s(player.H(), pos, false);
        }
    }
}
