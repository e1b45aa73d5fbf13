// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener (private); impl is its outer ExoPlayerImpl.
package player;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public class ExoPlayerHolder implements VideoRendererEventListener {
    public PlayerCore impl;
}
