// Stand-in for androidx.media3.common.VideoCompositorSettings (media3 1.6 and later; the build has 1.4.1): only DEFAULT.
package common;

public interface VideoCompositorSettings {

    VideoCompositorSettings DEFAULT = new VideoCompositorSettings() {};
}
