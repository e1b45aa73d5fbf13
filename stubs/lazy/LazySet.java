// Stand-in for com.google.firebase.components.LazySet (Firebase, not in the build): actualSet.
package lazy;

import java.util.Set;

public class LazySet {
    public Set<Object> values;
}
