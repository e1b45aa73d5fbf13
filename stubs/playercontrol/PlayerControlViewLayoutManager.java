// Stand-in for androidx.media3.ui.PlayerControlViewLayoutManager (package-private;
// overflowShowAnimator, overflowHideAnimator, resetHideCallbacks).
package playercontrol;

import android.animation.ValueAnimator;
import android.view.View;

public class PlayerControlViewLayoutManager {
    public View playerControlView;
    public Runnable hideControllerRunnable;
    public long showTimeoutMs;
    public ValueAnimator overflowShowAnimator;
    public ValueAnimator overflowHideAnimator;

    /** Restarts the countdown after which the controls hide. */
    public void resetHideCallbacks() {
        // Unlike media3, ignores the animation state and posts only hideControllerRunnable.
        playerControlView.removeCallbacks(hideControllerRunnable);
        if (showTimeoutMs > 0) {
            playerControlView.postDelayed(hideControllerRunnable, showTimeoutMs);
        }
    }
}
