// Stand-in for the Lottie network cache provider lambda (L.networkCache) that captures the app Context.
package content;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
