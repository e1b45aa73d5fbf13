package app.ui;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/**
 * Buffer limits are fixed in the constructor, and the target byte size is recomputed in
 * onTracksSelected() from the selected track types.
 */
public final class CustomLoadControl implements LoadControl {

    public final DefaultAllocator allocator;

    public int     targetBufferSize;
    public boolean isBuffering;
    public final long minBufferUs;
    public final long maxBufferUs;
    public final long bufferForPlaybackUs;
    public final long bufferForPlaybackAfterRebufferUs;

    public CustomLoadControl() {
        this.allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        // 60,000 × 1000 = 60,000,000 µs, which is 60 s. The maximum works out to 120 s.
        this.minBufferUs                      = 60_000 * 1000L;
        this.maxBufferUs                      = 120_000 * 1000L;
        this.bufferForPlaybackUs              = 2_500_000L;
        this.bufferForPlaybackAfterRebufferUs = 5_000_000L;
    }


    @Override public void onPrepared(PlayerId playerId) {
        this.targetBufferSize = 0;
        this.isBuffering      = false;
    }


    @Override public boolean retainBackBufferFromKeyframe() { return false; }

    @Override public DefaultAllocator getAllocator() { return this.allocator; }

    @Override
    public boolean shouldContinuePreloading(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId,
                                            long bufferedDurationUs) { return !this.isBuffering; }

    @Override
    public boolean shouldStartPlayback(LoadControl.Parameters state) {
        long buffered = Util.getPlayoutDurationForMediaDuration(
                state.bufferedDurationUs, state.playbackSpeed);
        long threshold = state.rebuffering
                ? this.bufferForPlaybackAfterRebufferUs
                : this.bufferForPlaybackUs;
        // After a rebuffer (state.rebuffering set), playback needs 5 s buffered instead of 2.5 s. A
        // threshold of 0 or less starts playback at once.
        return threshold <= 0L || buffered >= threshold;
    }

    @Override public long getBackBufferDurationUs() { return 0L; }

    @Override
    public void onTracksSelected(LoadControl.Parameters state, TrackGroupArray trackGroups,
                                 ExoTrackSelection[] trackSelections) {
        this.targetBufferSize = 0;
        // Audio and video give 13,107,200 + 131,072,000 × 4 = 537,395,200 in either order.
        for (ExoTrackSelection selection : trackSelections) {
            if (selection == null) continue;
            // per-type target buffer size of each selection
            int selectionSize = targetSizeForTrackType(selection.getTrackGroup().type);
            this.targetBufferSize += selectionSize;
            // a video selection counts four times its own size
            if (selection.getTrackGroup().type == C.TRACK_TYPE_VIDEO) {
                this.targetBufferSize += selectionSize * 3;
            }
        }
        this.allocator.setTargetBufferSize(this.targetBufferSize);
    }

    @Override
    public boolean shouldContinueLoading(LoadControl.Parameters state) {
        long bufferedDuration = Util.getPlayoutDurationForMediaDuration(
                state.bufferedDurationUs, state.playbackSpeed);
        boolean overMax   = bufferedDuration > this.maxBufferUs;
        boolean underMin  = bufferedDuration < this.minBufferUs;
        boolean bufferFull = this.allocator.getTotalBytesAllocated() >= this.targetBufferSize;
        // Loading always continues below 60 s. Between 60 s and 120 s it continues only while the
        // allocator holds less than the target, and above 120 s it stops unless under the minimum.
        this.isBuffering = underMin || (!overMax && !bufferFull);
        return this.isBuffering;
    }

    private static int targetSizeForTrackType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_NONE:
                return 0;
            case C.TRACK_TYPE_DEFAULT:
                return DefaultLoadControl.DEFAULT_MUXED_BUFFER_SIZE;
            case C.TRACK_TYPE_AUDIO:
                return DefaultLoadControl.DEFAULT_AUDIO_BUFFER_SIZE;
            case C.TRACK_TYPE_VIDEO:
                return DefaultLoadControl.DEFAULT_VIDEO_BUFFER_SIZE;
            case C.TRACK_TYPE_TEXT:
            case C.TRACK_TYPE_IMAGE:
            case C.TRACK_TYPE_METADATA:
            case C.TRACK_TYPE_CAMERA_MOTION:
                return 131072;
            case C.TRACK_TYPE_UNKNOWN:
                return DefaultLoadControl.DEFAULT_MIN_BUFFER_SIZE;
            default:
                // Track types outside -2 to 6 make onTracksSelected() throw before the allocator
                // target is set.
                throw new IllegalArgumentException();
        }
    }

    /**
     * onStopped() performs the same full reset as onReleased().
     */
    @Override public void onStopped(PlayerId playerId) { this.onReleased(playerId); }
    @Override
    public void onReleased(PlayerId playerId) {
        this.targetBufferSize = 0;
        this.isBuffering      = false;
        synchronized (this.allocator) {
            // The allocator is reset to zero only when its trimOnReset flag is set.
            this.allocator.reset();
        }
    }

}
