package app.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public final class DataSourceProvider implements DrmSessionManagerProvider {
    public final DefaultDrmSessionManager provider;
    public final int kind;

    public DataSourceProvider(DefaultDrmSessionManager provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItemSource) {
        // Both branches return the same provider, so kind has no effect on the result.
        switch (kind) {
            case 0:
                return this.provider;
            default:
                return this.provider;
        }
    }
}
