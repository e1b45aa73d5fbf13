// Stand-in for ExoPlayerImpl's R8-merged ListenerSet.Event lambdas; the one used (kind 1) calls onAudioSessionIdChanged.
package player;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class VolumeAction implements ListenerSet.Event<Player.Listener> {
    private final int value;

    public VolumeAction(int value, int kind) {
        this.value = value;
    }

    @Override
    public void invoke(Player.Listener listener) {
        listener.onAudioSessionIdChanged(value);
    }
}
