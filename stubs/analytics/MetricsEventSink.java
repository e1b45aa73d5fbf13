// Stand-in for androidx.media3.exoplayer.analytics.MediaMetricsListener's private playbackSession.
package analytics;

import android.media.metrics.PlaybackSession;

public class MetricsEventSink {
    public PlaybackSession session;
}
