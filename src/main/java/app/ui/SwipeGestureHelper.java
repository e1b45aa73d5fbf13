package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Does the work of the swipe mode SeekGestureController.onTouch picks: 2 (left half, vertical)
 * sets the window brightness, 3 (right half, vertical) the music volume, 4 (horizontal) seeks. 5
 * and 6 start in the edge strips of the system's back and home swipes and are left to them. The
 * overlay card shows the value; while it is up (overlayShown) the controller is hidden. Locked
 * controls (controlsLocked) take no swipes. A tap shows or hides the controller.
 */
public final class SwipeGestureHelper implements GestureDetector.OnGestureListener {
    /** A swipe across the whole screen width seeks this far. */
    public static final long SEEK_WIDTH_MS = 120_000L;

    public final SeekGestureController controller;
    /** 1 until the first move of a gesture picks 2 to 6; touch-up sets it back. */
    public int mode = 1;
    /** A copy of the gesture's down event; null between gestures. */
    public MotionEvent downEvent;

    public SwipeGestureHelper(SeekGestureController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Vertical swipes measure their change from lastY.
        controller.lastX = e.getX();
        controller.lastY = e.getY();
        // Without the animation the touch-up's hide and show of the controller end at once; an
        // animated hide ends in a re-show that would swallow a tap's hide.
        controller.playerView.setControllerAnimationEnabled(false);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // LottieFileCache's visibility listener keeps controllerVisible.
        if (controller.controllerVisible) {
            controller.playerView.hideController();
        } else {
            controller.playerView.showController();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        SeekGestureController c = controller;
        // Modes 5 and 6, and the undecided mode 1, return false and leave the move alone.
        if (c.controlsLocked || mode < 2 || mode > 4) {
            return false;
        }
        if (!c.overlayShown) {
            // Set first, so the listener keeps controllerVisible while the controller is hidden for
            // the card.
            c.overlayShown = true;
            c.playerView.hideController();
            c.overlayCard.setVisibility(View.VISIBLE);
        }
        if (mode == 4) {
            // Each step moves the target held in lastSeekTime; the seek itself runs 1 s after the
            // last step (OverlayHideRunnable), so a drag seeks once.
            c.isDragging = true;
            ExoPlayer player = c.player;
            // While a seek is pending (pendingId is not -1), steps continue from its target, since
            // the player position has not moved yet.
            long start = c.pendingId != -1 ? c.lastSeekTime : player.getCurrentPosition();
            // Dragging right makes distanceX negative and seeks forward. On a 1080 px wide screen,
            // a 270 px drag moves 30 s. The target never goes below 0.
            long target = Math.max(0L, start - (long) (distanceX * SEEK_WIDTH_MS / c.screenWidth));
            // With an unknown duration only the lower bound applies.
            if (player.getDuration() != C.TIME_UNSET) {
                target = Math.min(target, player.getDuration());
            }
            c.lastSeekTime = target;
            c.iconView.setImageResource(distanceX < 0 ? DrawableResources.ic_forward : DrawableResources.ic_rewind);
            c.timeText.setText(Util.getStringForTime(c.formatBuilder, c.formatter, target));
            c.pendingId++;
            c.scheduleHide(target);
            return true;
        }
        // Up is positive; the full height of the player is the whole range.
        float delta = (c.lastY - e2.getY()) / c.playerView.getHeight();
        if (mode == 2) {
            WindowManager.LayoutParams attributes = c.activity.getWindow().getAttributes();
            // A negative brightness means the system's; the swipe starts from the middle then.
            float brightness = attributes.screenBrightness < 0f ? 0.5f : attributes.screenBrightness;
            // Clamped to 0.01..1. Once swiped, the window no longer follows the system brightness
            // here.
            brightness = Math.min(1f, Math.max(0.01f, brightness + delta));
            attributes.screenBrightness = brightness;
            c.activity.getWindow().setAttributes(attributes);
            // Brightness moves relative to the last step, so lastY follows every step.
            c.lastY = e2.getY();
            c.iconView.setImageResource(brightness < 0.34f ? DrawableResources.ic_brightness_low
                    : brightness < 0.67f ? DrawableResources.ic_brightness_medium : DrawableResources.ic_brightness_full);
            c.timeText.setText(Math.round(brightness * 100) + "%");
            return true;
        }
        AudioManager audio = (AudioManager) c.activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Truncates toward zero. With max 15, a swipe has to cover 1/15 of the height to change
        // one step.
        int steps = (int) (delta * max);
        // lastY moves only when whole volume steps are taken, so slow swipes add up.
        if (steps != 0) {
            c.lastY = e2.getY();
        }
        int volume = Math.min(max, Math.max(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC) + steps));
        // Flag 0 shows no system volume UI; the overlay card shows the level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        c.iconView.setImageResource(volume == 0 ? DrawableResources.volume_off_24px : DrawableResources.volume_up_24px);
        // Integer percent: volume 7 of max 15 shows 46%.
        c.timeText.setText(volume * 100 / max + "%");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
