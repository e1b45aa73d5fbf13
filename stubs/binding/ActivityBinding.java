// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher's private listener.
package binding;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public class ActivityBinding {
    public VideoRendererEventListener listener;
}
