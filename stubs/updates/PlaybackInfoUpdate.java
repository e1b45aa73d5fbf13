// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate, whose playbackInfo has the package-private type PlaybackInfo.
package updates;

import player.PlaybackInfoHolder;

public class PlaybackInfoUpdate {
    public PlaybackInfoHolder playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
}
