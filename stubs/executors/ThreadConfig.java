// Stand-in for com.google.firebase.concurrent.CustomThreadFactory (Firebase, not in the build): priority and threadPolicy.
package executors;

import android.os.StrictMode;

public class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
