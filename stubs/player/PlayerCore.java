// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (package-private): its private state and its private verifyApplicationThread, sendRendererMessage and updatePlaybackInfo.
package player;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerCore implements ExoPlayer {
    public ListenerSet<Player.Listener> listeners;
    public VideoSize videoSize = VideoSize.UNKNOWN;
    public PlaybackInfoHolder playbackInfo;
    public final List<MediaItemHolder> itemHolders = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public int pendingAcks;
    public int discontinuityReason;
    public boolean hasPendingDiscontinuity;
    public int maskingWindowIndex;
    public long maskingPositionMs;

    public void verifyThread() {
        // Always throws on the wrong thread; ExoPlayerImpl only logs when set not to throw.
        Assertions.checkState(Looper.myLooper() == getApplicationLooper());
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        for (int i = 0; i < getRendererCount(); i++) {
            if (getRendererType(i) == trackType) {
                createMessage(getRenderer(i)).setType(messageType).setPayload(payload).send();
            }
        }
    }

    public abstract void updatePlaybackInfo(PlaybackInfoHolder playbackInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingIndex, boolean repeatCurrentItem);
}
