package app.ui;

import android.widget.ImageButton;
import android.widget.ProgressBar;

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

/**
 * kind 0 requires the host to be a PlayerActivity; any other kind requires a TvPlayerActivity. The
 * casts throw for any other host.
 */
public final class PlayerEventListener implements Player.Listener {
    public final int kind;
    public final FragmentActivity host;

    public PlayerEventListener(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.host = fragmentActivity;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands j_2) {
    }

    @Override
    public final void onEvents(Player player, Player.Events k_2) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize e0_2Var) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onTracksChanged(Tracks a0_2Var) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                // State 2 shows the loading view and every other state hides it. State 3 also
                // clears buffering, which stops the delayed retry in PlayerDelayedRunnable.
                if (i == 2) {
                    playerActivity.binding.loadingView.setVisibility(0);
                } else {
                    if (i == 3) {
                        playerActivity.buffering = false;
                    }
                    playerActivity.binding.loadingView.setVisibility(8);
                }
                return;
            default:
                // The TV host only toggles its progress bar and keeps no buffering flag.
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                if (i == 2) {
                    ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(0);
                    return;
                } else {
                    ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(8);
                    return;
                }
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onPlayerError(PlaybackException h_2) {
        switch (this.kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                // playbackFailed makes the next play tap restart the stream instead of resuming.
                // The controls are switched to show play, and a retry starts immediately.
                playerActivity.playbackFailed = true;
                playerActivity.controls.pauseButton.setVisibility(8);
                playerActivity.controls.playButton.setVisibility(0);
                playerActivity.binding.loadingView.setVisibility(8);
                playerActivity.retryPlayback(true);
                return;
            default:
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) this.host;
                // The TV host only marks itself paused and shows play; it does not retry.
                tvPlayerActivity.paused = true;
                ((ImageButton) tvPlayerActivity.controls.pauseButton).setVisibility(8);
                ((ImageButton) tvPlayerActivity.controls.playButton).setVisibility(0);
                ((ProgressBar) tvPlayerActivity.binding.progressBar).setVisibility(8);
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters y_2) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters e_2) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata c_2) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo m_2, Player.PositionInfo m_22, int i) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem z_2, int i) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onCues(CueGroup c_2Var) {
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onMetadata(Metadata i) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException h_2) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onCues(List list) {
    }
}
