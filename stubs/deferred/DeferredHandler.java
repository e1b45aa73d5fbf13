// Stand-in for com.google.firebase.inject.Deferred.DeferredHandler (Firebase, not in the build).
package deferred;

import inject.ValueProvider;

public interface DeferredHandler {
    void handle(ValueProvider provider);
}
