// Stand-in for com.google.firebase.components.LazySet (Firebase, not in the build): actualSet and providers.
package lazy;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;

public class LazySet {
    public Set<Object> values;
    public final Set<ValueProvider> pending = new HashSet<>();
}
