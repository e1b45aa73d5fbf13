// Stand-in for the anonymous Completer of com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase, not in the build); future is its outer future.
package concurrent;

import executors.CallbackFuture;

public class CompleterHolder {
    public CallbackFuture future;
}
