package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import com.pro.sktechnew.PlayerActivity;

/**
 * Each instance handles one control; action picks the branch: 0 open link, 1 back, 2 rotate, 3
 * play, 4 pause, 5 lock toggle, 6 resize cycle, 7 track dialog, 8 mute toggle, any other value
 * picture-in-picture.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerActivity activity;

    public PlayerControlClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    // Hands channelInfo.link to whatever app handles ACTION_VIEW for that URI.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(playerActivity.channelInfo.link));
                    playerActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // If no installed app can open the link, a short toast shows the exception
                    // message instead of crashing.
                    Toast.makeText(playerActivity, e.getMessage(), 0).show();
                    return;
                }
            case 1:
                playerActivity.onBackPressed();
                return;
            case 2:
                playerActivity.rotateScreen();
                return;
            case 3: {
                // Play and pause taps do nothing while the player is null.
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    // After a playback error this tap restarts the saved stream instead of
                    // resuming, and clears the flag so the next tap resumes normally. The play and
                    // pause buttons are not swapped on this path.
                    if (playerActivity.playbackFailed) {
                        playerActivity.startStream(playerActivity.streamUrl, playerActivity.streamName, playerActivity.streamHeaders, null);
                        playerActivity.playbackFailed = false;
                        return;
                    }
                    player.play();
                    // 8 is GONE and 0 is VISIBLE; only one of play and pause is shown at a time.
                    playerActivity.controls.playButton.setVisibility(8);
                    playerActivity.controls.pauseButton.setVisibility(0);
                    return;
                }
                return;
            }
            case 4: {
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    player.pause();
                    playerActivity.controls.pauseButton.setVisibility(8);
                    playerActivity.controls.playButton.setVisibility(0);
                    return;
                }
                return;
            }
            case 5:
                // Locking hides every control bar and the channel list, and sets seekPending so a
                // touch-up in SeekGestureController leaves the controller hidden. Unlocking
                // reverses each step.
                if (playerActivity.controlsLocked) {
                    playerActivity.gestureController.seekPending = false;
                    playerActivity.controls.lockButton.setImageResource(DrawableResources.ic_unlock);
                    playerActivity.controls.topBar.setVisibility(0);
                    playerActivity.controls.titleBar.setVisibility(0);
                    playerActivity.controls.bottomBar.setVisibility(0);
                    playerActivity.controls.centerPanel.setVisibility(0);
                    playerActivity.controls.sidePanel.setVisibility(0);
                    // channelList may be null, so it is checked before its visibility is changed.
                    View channelList = playerActivity.channelList;
                    if (channelList != null) {
                        channelList.setVisibility(0);
                    }
                    playerActivity.controlsLocked = false;
                    return;
                }
                playerActivity.gestureController.seekPending = true;
                playerActivity.controls.lockButton.setImageResource(DrawableResources.ic_lock);
                playerActivity.controls.topBar.setVisibility(8);
                playerActivity.controls.titleBar.setVisibility(8);
                playerActivity.controls.bottomBar.setVisibility(8);
                playerActivity.controls.centerPanel.setVisibility(8);
                playerActivity.controls.sidePanel.setVisibility(8);
                View channelList = playerActivity.channelList;
                if (channelList != null) {
                    channelList.setVisibility(8);
                }
                playerActivity.controlsLocked = true;
                return;
            case 6:
                // Cycles 0 to 3 to 4 and back to 0. The icon set with each mode names the mode the
                // next tap selects. Modes 1 and 2 are left unchanged.
                switch (playerActivity.playerView.getResizeMode()) {
                    case 0:
                        playerActivity.playerView.setResizeMode(3);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_crop);
                        return;
                    case 1:
                    case 2:
                    default:
                        return;
                    case 3:
                        playerActivity.playerView.setResizeMode(4);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_fit);
                        return;
                    case 4:
                        playerActivity.playerView.setResizeMode(0);
                        playerActivity.controls.resizeButton.setImageResource(DrawableResources.mode_fill);
                        return;
                }
            case 7: {
                ExoPlayer player = playerActivity.player;
                if (player != null) {
                    // The dismiss listener re-applies the screen layout once the dialog closes.
                    PlayerDismissListener playerDismissListener = new PlayerDismissListener(playerActivity);
                    TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.create(player, playerDismissListener);
                    // The dialog is kept on the activity so it can be reached later.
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
                // Unmuting restores the value saved when muting.
                if (playerActivity.muted) {
                    playerActivity.player.setVolume(playerActivity.savedVolume);
                    playerActivity.controls.muteButton.setImageResource(DrawableResources.volume_up_24px);
                    playerActivity.muted = false;
                    return;
                }
                ExoPlayer exoPlayerImpl4 = playerActivity.player;
                // The value read here is saved before the volume is set to 0, so unmuting returns
                // to it.
                float f = exoPlayerImpl4.getVolume();
                playerActivity.savedVolume = f;
                playerActivity.player.setVolume(0.0F);
                playerActivity.controls.muteButton.setImageResource(DrawableResources.volume_off_24px);
                playerActivity.muted = true;
                return;
            default:
                playerActivity.enterPictureInPicture();
                return;
        }
    }
}
