// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot (private): its timeline.
package player;

import androidx.media3.common.Timeline;

public class MediaItemHolder {
    public Timeline timeline;
}
