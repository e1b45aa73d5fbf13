// Stand-in for androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView's private surfaceTexture, surface and videoSurfaceListeners.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceTextureHolder {
    public SurfaceTexture texture;
    public Surface surface;
    public CopyOnWriteArrayList<?> listeners;
}
