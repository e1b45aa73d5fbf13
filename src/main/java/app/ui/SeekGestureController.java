/*
 * Turns single-finger touches on the player view into swipe gestures and manages the seek overlay
 * they show. onTouch keeps a copy of the touch-down event, picks a swipe mode from the first move
 * that travels at least 50 pixels, resets overlay state on touch-up, and forwards every event to a
 * GestureDetector. SwipeGestureHelper carries the mode and the down event between calls. The
 * fields here hold overlay and drag state shared with OverlayHideRunnable, which scheduleHide
 * posts to end a session.
 */
package app.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.lottie.cache.LottieFileCache;

import com.pro.sktechnew.PlayerActivity;

import java.util.Formatter;
import java.util.Locale;

public final class SeekGestureController implements View.OnTouchListener {

    public final PlayerActivity activity;
    public final PlayerView playerView;

    /**
     * Built from the activity and gestureHelper; its target is used as the GestureDetector that
     * receives every touch event.
     */
    public final LottieFileCache gestureDetector;

    public final ExoPlayer player;
    public final CardView overlayCard;
    public final TextView timeText;
    public final ImageView iconView;
    public final StringBuilder formatBuilder;
    public final Formatter formatter;
    public final SwipeGestureHelper gestureHelper;
    /**
     * Measured once at construction, so it keeps that value even if the window later changes size.
     */
    public final int screenWidth;

    public float lastX = -1f;
    public float lastY = -1f;
    /**
     * Identifies the current overlay session: scheduleHide captures it, and OverlayHideRunnable
     * acts only if it is unchanged when it runs, then resets it to -1.
     */
    public int pendingId = -1;
    public long lastSeekTime = 0L;

    public boolean controllerVisible = false;
    public boolean controlsLocked = false;
    public boolean overlayShown = false;
    public boolean isDragging = false;

    public SeekGestureController(PlayerActivity activity,
                                 PlayerView playerView,
                                 ExoPlayer player,
                                 CardView overlayCard,
                                 TextView timeText,
                                 ImageView iconView) {
        this.gestureHelper = new SwipeGestureHelper(this);
        this.gestureDetector = new LottieFileCache(activity, gestureHelper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = activity.getWindowManager();
            WindowMetrics currentMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = currentMetrics.getBounds();
            this.screenWidth = bounds.width();
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            this.screenWidth = point.x;
        }

        this.activity = activity;
        this.playerView = playerView;
        this.player = player;
        this.overlayCard = overlayCard;
        this.timeText = timeText;
        this.iconView = iconView;
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());

        playerView.setControllerVisibilityListener(
                new LottieFileCache(this)
        );
    }

    /**
     * The runnable captures pendingId now, so changing pendingId within the next second cancels
     * this hide; a seekPosition of -5 hides without seeking.
     */
    public final void scheduleHide(long seekPosition) {
        new Handler(Looper.getMainLooper()).postDelayed(new OverlayHideRunnable(this, this.pendingId, seekPosition), 1000L);
    }

    /**
     * Built from the view's position in its parent, so right and bottom equal width and height
     * only when the view sits at the parent's origin.
     */
    public final Rect getPlayerBounds() {
        return new Rect(
                playerView.getLeft(),
                playerView.getTop(),
                playerView.getRight(),
                playerView.getBottom()
        );
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event == null) return false;

        SwipeGestureHelper helper = gestureHelper;
        int pointerCount = event.getPointerCount();
        SeekGestureController controller = helper.controller;
        // Swipe tracking runs only for single-finger events; multi-finger events skip it but still
        // reach the gesture detector.
        if (pointerCount == 1) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    int mode = 2;
                    // on the first move after touch down, pick the swipe mode from direction and start area
                    if (action == MotionEvent.ACTION_MOVE && helper.mode == 1) {
                        MotionEvent downEvent = helper.downEvent;
                        if (downEvent != null) {
                            float downX = downEvent.getX();
                            float downY = downEvent.getY();
                            float moveX = event.getX();
                            float moveY = event.getY();
                            float deltaUp = downY - moveY;
                            float deltaLeft = downX - moveX;
                            float deltaX = moveX - downX;
                            // Horizontal wins when the move is at least 50 pixels and larger than
                            // the vertical move. The right edge strip is 20 percent of the smaller
                            // of bottom and right: with bounds 1920 by 1080 it starts at x 1704,
                            // so a touch at x 1800 moved left by 100 gives mode 5, and any other
                            // horizontal swipe gives 4.
                            if (Math.abs(deltaX) >= 50.0F && Math.abs(deltaX) > Math.abs(moveY - downY)) {
                                mode = new Rect((int) (controller.getPlayerBounds().right - Math.min(controller.getPlayerBounds().bottom, controller.getPlayerBounds().right) * 0.2), 0,
                                        controller.getPlayerBounds().right, controller.getPlayerBounds().bottom).contains((int) downX, (int) downY) && deltaLeft > 0.0F ? 5 : 4;
                            } else if (Math.abs(moveY - downY) >= 50.0F) {
                                // The bottom strip is as tall as the edge strip is wide; with
                                // bottom 1080 it spans y 864 to 1080, and an upward swipe from it
                                // gives 6. Otherwise a start in the right half gives 3, one in the
                                // left half keeps 2, and one outside both gives 1.
                                Rect rect = new Rect(0,
                                        (int) (controller.getPlayerBounds().bottom - Math.min(controller.getPlayerBounds().bottom, controller.getPlayerBounds().right) * 0.2), controller.getPlayerBounds().right,
                                        controller.getPlayerBounds().bottom);
                                int startX = (int) downX;
                                int startY = (int) downY;
                                if (rect.contains(startX, startY) && deltaUp > 0.0F) {
                                    mode = 6;
                                } else if (new Rect(controller.getPlayerBounds().right / 2, 0, controller.getPlayerBounds().right, controller.getPlayerBounds().bottom).contains(startX, startY)) {
                                    mode = 3;
                                } else if (!new Rect(0, 0, controller.getPlayerBounds().right / 2, controller.getPlayerBounds().bottom).contains(startX, startY)) {
                                    mode = 1;
                                }
                            } else {
                                // Below 50 pixels in both directions the mode stays 1, so the next
                                // move checks again.
                                mode = 1;
                            }
                            helper.mode = mode;
                        }
                    }
                } else {
                    // While isDragging is set the overlay is left as it is; otherwise it is
                    // hidden, and the stored position and time text are reset.
                    if (!controller.isDragging) {
                        controller.overlayShown = false;
                        controller.lastX = -1.0F;
                        controller.lastY = -1.0F;
                        controller.overlayCard.setVisibility(View.GONE);
                        controller.timeText.setText("00:00");
                        // The controller is not touched while controls are locked, which sets
                        // controlsLocked.
                        if (controller.controllerVisible && !controller.controlsLocked) {
                            PlayerView playerView = controller.playerView;
                            playerView.hideController();
                            playerView.showController();
                        }
                    }
                    helper.mode = 1;
                    helper.downEvent = null;
                }
            } else {
                // Copied because the system reuses the MotionEvent object after dispatch; the copy
                // lets later moves measure from the touch-down point.
                helper.downEvent = MotionEvent.obtain(event);
            }
        }

        ((GestureDetector) controller.gestureDetector.target).onTouchEvent(event);
        return true;
    }
}
