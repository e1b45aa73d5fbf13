// Stand-in for androidx.core.view.ContentInfoCompat.Compat (private interface).
package values;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ValueSource {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
