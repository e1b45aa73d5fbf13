// Stand-in for androidx.media3.exoplayer.PlaylistTimeline (package-private) and its child timelines.
package player;

import androidx.media3.common.Timeline;

public abstract class ConcatTimeline extends Timeline {
    public Timeline[] timelines;
}
