// Stand-in for androidx.media3.common.audio.AudioManagerCompat's private static audioManager (media3 1.5 and later; the build has 1.4.1).
package audio;

import android.media.AudioManager;

public final class AudioHolder {
    public static AudioManager audioManager;
}
