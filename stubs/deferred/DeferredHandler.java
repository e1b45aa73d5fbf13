// Stand-in for com.google.firebase.inject.Deferred.DeferredHandler (Firebase, not in the build).
package deferred;

public interface DeferredHandler {
}
