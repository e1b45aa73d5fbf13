// Stand-in for androidx.media3.common.audio.AudioManagerCompat's private static audioManager.
package audio;

import android.media.AudioManager;

public final class AudioHolder {
    public static AudioManager audioManager;
}
