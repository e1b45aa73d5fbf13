/*
 * Handles taps on the player controls of PlayerActivity with one listener class, the action code
 * picking the behaviour: open the channel link, back, rotate, play, pause, lock, resize, track
 * selection, mute or picture-in-picture. Each branch reads and writes the activity's own fields,
 * so state such as playbackFailed, controlsLocked, muted and savedVolume is shared with the other
 * listeners and runnables of the player. Actions that need a player return without effect while
 * activity.player is null.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.pro.sktechnew.PlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; codes 0 to 8 select a control, and any other value falls through to
     * picture-in-picture.
     */
    public final int action;
    public final PlayerActivity activity;

    public PlayerControlClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0:
                // Hands the channel link to whatever app handles ACTION_VIEW; when no app can, the
                // exception's message is shown as a toast instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(playerActivity.channelInfo.link));
                    playerActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(playerActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                // Delegates to the activity's back handling, the same path the system back button
                // takes.
                playerActivity.onBackPressed();
                return;
            case 2:
                playerActivity.rotateScreen();
                return;
            case 3: {
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    // playbackFailed is set by PlayerEventListener.onPlayerError; after a failure
                    // the stream is started again from its saved url, name and headers instead of
                    // being resumed, and the flag is cleared so the next tap plays normally.
                    if (playerActivity.playbackFailed) {
                        playerActivity.startStream(playerActivity.streamUrl, playerActivity.streamName, playerActivity.streamHeaders, null);
                        playerActivity.playbackFailed = false;
                        return;
                    }
                    // Resumes the existing player without rebuilding the stream.
                    player.play();
                    // Only one of play and pause is shown at a time.
                    playerActivity.controls.playButton.setVisibility(View.GONE);
                    playerActivity.controls.pauseButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 4: {
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.pause();
                    playerActivity.controls.pauseButton.setVisibility(View.GONE);
                    playerActivity.controls.playButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 5:
                // Locking hides every control bar and the channel list, and sets controlsLocked so
                // a touch-up in SeekGestureController leaves the controller hidden. Unlocking
                // reverses each step.
                if (playerActivity.controlsLocked) {
                    // The lock flag is held both here and in the gesture controller, and each
                    // branch sets the two copies together.
                    playerActivity.gestureController.controlsLocked = false;
                    playerActivity.controls.lockButton.setImageResource(DrawableResources.ic_unlock);
                    playerActivity.controls.topBar.setVisibility(View.VISIBLE);
                    playerActivity.controls.titleBar.setVisibility(View.VISIBLE);
                    playerActivity.controls.bottomBar.setVisibility(View.VISIBLE);
                    playerActivity.controls.centerPanel.setVisibility(View.VISIBLE);
                    playerActivity.controls.sidePanel.setVisibility(View.VISIBLE);
                    // The channel list may be absent, so it is null-checked before its visibility
                    // changes.
                    View channelList = playerActivity.channelList;
                    if (channelList != null) {
                        channelList.setVisibility(View.VISIBLE);
                    }
                    playerActivity.controlsLocked = false;
                    return;
                }
                playerActivity.gestureController.controlsLocked = true;
                // The icon shows the closed padlock while locked, and unlocking sets the open one.
                playerActivity.controls.lockButton.setImageResource(DrawableResources.ic_lock);
                playerActivity.controls.topBar.setVisibility(View.GONE);
                playerActivity.controls.titleBar.setVisibility(View.GONE);
                playerActivity.controls.bottomBar.setVisibility(View.GONE);
                playerActivity.controls.centerPanel.setVisibility(View.GONE);
                playerActivity.controls.sidePanel.setVisibility(View.GONE);
                View channelList = playerActivity.channelList;
                if (channelList != null) {
                    channelList.setVisibility(View.GONE);
                }
                playerActivity.controlsLocked = true;
                return;
            case 6:
                // Cycles fit to fill to zoom and back to fit. The icon set with each mode names the
                // mode the next tap selects. Fixed width and fixed height are left unchanged.
                switch (playerActivity.playerView.getResizeMode()) {
                    case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_crop);
                        return;
                    case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
                    case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
                    // Modes outside the fit, fill and zoom cycle return here, so every branch of
                    // this switch returns and case 6 never falls through into case 7.
                    default:
                        return;
                    case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_fit);
                        return;
                    case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                        playerActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_fill);
                        return;
                }
            case 7: {
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    // The dismiss listener reapplies the landscape or portrait layout shortly
                    // after the dialog closes.
                    PlayerDismissListener playerDismissListener = new PlayerDismissListener(playerActivity);
                    TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.create(player, playerDismissListener);
                    // Kept on the activity, replacing any dialog reference stored by an earlier
                    // tap.
                    playerActivity.trackDialog = trackSelectionDialog;
                    trackSelectionDialog.show(playerActivity.getSupportFragmentManager(), null);
                    return;
                }
                return;
            }
            case 8:
                if (playerActivity.player == null) {
                    return;
                }
                // Mute stores the current volume before zeroing it, and unmute restores that
                // stored value, so a volume of 0.6 becomes 0 on the first tap and 0.6 again on the
                // second.
                if (playerActivity.muted) {
                    playerActivity.player.setVolume(playerActivity.savedVolume);
                    playerActivity.controls.muteButton.setImageResource(DrawableResources.volume_up_24px);
                    playerActivity.muted = false;
                    return;
                }
                playerActivity.savedVolume = playerActivity.player.getVolume();
                playerActivity.player.setVolume(0.0F);
                playerActivity.controls.muteButton.setImageResource(DrawableResources.volume_off_24px);
                playerActivity.muted = true;
                return;
            // Codes 9 and up, and any negative code, land here.
            default:
                playerActivity.enterPictureInPicture();
                return;
        }
    }
}
