// Stand-in for com.google.firebase.concurrent.DelegatingScheduledFuture (Firebase, not in the build).
package executors;

import futures.SettableResult;

public abstract class CallbackFuture extends SettableResult {
}
