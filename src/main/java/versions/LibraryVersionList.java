/*
 * Turns a set of LibraryVersion pairs into space-separated name/version text once, at
 * construction. describe then adds the pairs currently held in a shared ValueHolder's HashSet when
 * that set is not empty.
 */
package versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String libraries;
    public final ValueHolder holder;

    /**
     * Example: pairs (a,1) and (b,2) give "a/1 b/2". Order follows the set's iterator, an empty
     * set gives "", and a non-LibraryVersion element fails the cast.
     */
    public static String formatLibraries(Set set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            stringBuilder.append(libraryVersion.libraryName).append('/').append(libraryVersion.version);
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public LibraryVersionList(Set set, ValueHolder holder) {
        this.libraries = formatLibraries(set);
        this.holder = holder;
    }

    public final String describe() {
        ValueHolder holder = this.holder;
        Set unmodifiableSet;
        synchronized ((HashSet) holder.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) holder.value);
        }
        // With an empty holder set, the fixed text is returned with no trailing space.
        if (unmodifiableSet.isEmpty()) {
            return this.libraries;
        }
        return this.libraries + ' ' + formatLibraries(holder.getUnmodifiableSet());
    }
}
