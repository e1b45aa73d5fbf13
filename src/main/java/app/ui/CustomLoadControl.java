package app.ui;

/**
 * Buffer limits are fixed in the constructor, and the target byte size is recomputed in b() from
 * the selected track types.
 */
public final class CustomLoadControl implements s0.I {

    public final I0.e_2 allocator;

    public int     targetBufferSize;
    public boolean isBuffering;
    public final long minBufferUs;
    public final long maxBufferUs;
    public final long bufferForPlaybackUs;
    public final long bufferForPlaybackAfterRebufferUs;

    public CustomLoadControl() {
        this.allocator = new I0.e_2();
        // 60,000 × 1000 = 60,000,000 µs, which is 60 s. The maximum works out to 120 s.
        this.minBufferUs                      = 60_000 * 1000L;
        this.maxBufferUs                      = 120_000 * 1000L;
        this.bufferForPlaybackUs              = 2_500_000L;
        this.bufferForPlaybackAfterRebufferUs = 5_000_000L;
    }


    @Override public void a(t0.k_2 eventTime) {
        this.targetBufferSize = 0;
        this.isBuffering      = false;
    }


    @Override public boolean f() { return false; }

    @Override public I0.e_2 g() { return this.allocator; }

    @Override public boolean h() { return !this.isBuffering; }

    @Override
    public boolean i(s0.H_2 state) {
        long buffered = n0.x_2.B(state.b, state.c);
        long threshold = state.d
                ? this.bufferForPlaybackAfterRebufferUs
                : this.bufferForPlaybackUs;
        // After a rebuffer (state.d set), playback needs 5 s buffered instead of 2.5 s. A
        // threshold of 0 or less starts playback at once.
        return threshold <= 0L || buffered >= threshold;
    }

    @Override public long j() { return 0L; }

    @Override
    public void b(s0.H_2 state, H0.v_2[] renderers) {
        this.targetBufferSize = 0;
        // Order matters. Types 1 then 2 give (13,107,200 + 131,072,000) × 4 = 576,716,800, but
        // types 2 then 1 give 131,072,000 × 4 + 13,107,200 = 537,395,200.
        for (H0.v_2 renderer : renderers) {
            if (renderer == null) continue;
            // per-type target buffer size of each selection
            int rendererSize = targetSizeForTrackType(renderer.d().c);
            this.targetBufferSize += rendererSize;
            // a type-2 selection multiplies the running total by four
            if (renderer.d().c == 2) {
                this.targetBufferSize *= 4;
            }
        }
        this.allocator.b(this.targetBufferSize);
    }

    @Override
    public boolean c(s0.H_2 state) {
        long bufferedDuration = n0.x_2.B(state.b, state.c);
        boolean overMax   = bufferedDuration > this.maxBufferUs;
        boolean underMin  = bufferedDuration < this.minBufferUs;
        boolean bufferFull = this.allocator.a() >= this.targetBufferSize;
        // Loading always continues below 60 s. Between 60 s and 120 s it continues only while the
        // allocator holds less than the target, and above 120 s it stops unless under the minimum.
        this.isBuffering = underMin || (!overMax && !bufferFull);
        return this.isBuffering;
    }

    private static int targetSizeForTrackType(int trackType) {
        switch (trackType) {
            case -2:
                return 0;
            case 0:
                return 144310272;
            case 1:
                return 13107200;
            case 2:
                return 131072000;
            case 3:
            case 4:
            case 5:
            case 6:
                return 131072;
            case -1:
                return 13107200;
            default:
                // Track types outside -2 to 6 make b() throw before the allocator target is set.
                throw new IllegalArgumentException();
        }
    }

    /**
     * d() performs the same full reset as e().
     */
    @Override public void d(t0.k_2 eventTime) { this.e(eventTime); }
    @Override
    public void e(t0.k_2 eventTime) {
        this.targetBufferSize = 0;
        this.isBuffering      = false;
        synchronized (this.allocator) {
            // The allocator is reset to zero only when its flag a is set.
            if (this.allocator.a) this.allocator.b(0);
        }
    }

}
