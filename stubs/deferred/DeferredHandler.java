// Stand-in for com.google.firebase.inject.Deferred.DeferredHandler (Firebase, not in the build): handle.
package deferred;

import inject.ValueProvider;

public interface DeferredHandler {
    void handle(ValueProvider provider);
}
