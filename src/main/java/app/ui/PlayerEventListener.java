/*
 * Reacts to Media3 player events for two kinds of host screen: kind 0 drives PlayerActivity, and
 * any other kind drives TvPlayerActivity. Only playback state changes and player errors do any
 * work, toggling the loading indicator, the play and pause buttons and the host's failure or pause
 * flags. Every other callback is an empty override, so those events are ignored.
 * PlayerDelayedRunnable and PlayerControlClickListener read the flags written here, buffering and
 * playbackFailed, to decide whether to retry or restart a stream.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.pro.sktechnew.PlayerActivity;
import com.pro.sktechnew.tv.TvPlayerActivity;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Must match the host's class: 0 needs a PlayerActivity and any other value a
     * TvPlayerActivity, or the casts below throw ClassCastException.
     */
    public final int kind;
    /**
     * Cast to the activity class chosen by kind each time an event arrives.
     */
    public final FragmentActivity host;

    public PlayerEventListener(FragmentActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    /**
     * Left empty; the individual event callbacks in this class are still delivered on their own.
     */
    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                // Buffering shows the loading view and every other state hides it. Ready also
                // clears buffering, which stops the delayed retry in PlayerDelayedRunnable.
                if (playbackState == Player.STATE_BUFFERING) {
                    playerActivity.binding.loadingView.setVisibility(View.VISIBLE);
                } else {
                    if (playbackState == Player.STATE_READY) {
                        playerActivity.buffering = false;
                    }
                    playerActivity.binding.loadingView.setVisibility(View.GONE);
                }
                return;
            default:
                // The TV screen shows its progress bar only while buffering and sets no flag here.
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                if (playbackState == Player.STATE_BUFFERING) {
                    tvPlayerActivity.binding.progressBar.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tvPlayerActivity.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        switch (this.kind) {
            case 0:
                // Marks the failure so the next play tap restarts the stream instead of resuming
                // it, shows play in place of pause, hides the loading view and calls retryPlayback
                // with true.
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                playerActivity.playbackFailed = true;
                playerActivity.controls.pauseButton.setVisibility(View.GONE);
                playerActivity.controls.playButton.setVisibility(View.VISIBLE);
                playerActivity.binding.loadingView.setVisibility(View.GONE);
                playerActivity.retryPlayback(true);
                return;
            default:
                // On TV an error only records the pause, shows the play button and hides the
                // progress bar; no retry is started here.
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                tvPlayerActivity.paused = true;
                tvPlayerActivity.controls.pauseButton.setVisibility(View.GONE);
                tvPlayerActivity.controls.playButton.setVisibility(View.VISIBLE);
                tvPlayerActivity.binding.progressBar.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    /**
     * Empty, so the first rendered frame triggers nothing here; the loading view is hidden through
     * the state change instead.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onCues(List cues) {
    }
}
