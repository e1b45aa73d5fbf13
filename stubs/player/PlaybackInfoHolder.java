// Stand-in for androidx.media3.exoplayer.PlaybackInfo (package-private); requestedPositionUs is its discontinuityStartPositionUs.
package player;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public class PlaybackInfoHolder {
    public Timeline timeline;
    public MediaSource.MediaPeriodId periodId;
    public long positionUs;
    public long requestedPositionUs;
}
