// Stand-in for ExoPlayerImpl's R8-merged ListenerSet.Event lambda that calls onVideoSizeChanged.
package player;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

public final class PlaybackEventAction implements ListenerSet.Event<Player.Listener> {
    private final VideoSize videoSize;

    public PlaybackEventAction(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }
}
