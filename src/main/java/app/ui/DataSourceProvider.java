/*
 * Supplies Media3 with a DRM session manager for each media item, handing back the one
 * DefaultDrmSessionManager given at construction whatever the item or kind.
 */
package app.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public final class DataSourceProvider implements DrmSessionManagerProvider {
    /**
     * Shared by every media item; this provider neither creates nor releases sessions itself.
     */
    public final DefaultDrmSessionManager drmSessionManager;
    public final int kind;

    public DataSourceProvider(DefaultDrmSessionManager drmSessionManager, int kind) {
        this.kind = kind;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        // Both branches return the same drmSessionManager, so kind has no effect on the result.
        switch (kind) {
            case 0:
                return this.drmSessionManager;
            default:
                return this.drmSessionManager;
        }
    }
}
