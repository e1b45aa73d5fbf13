// Stand-in for com.google.firebase.components.OptionalProvider (Firebase, not in the build): NOOP_PROVIDER, delegate and handler.
package lazy;

import deferred.DeferredHandler;
import inject.ValueProvider;

public class LazyHolder {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider provider = EMPTY;
    public DeferredHandler handler;
}
