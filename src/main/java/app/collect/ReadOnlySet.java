/*
 * Base for sets that are equal to any Set of the same size whose elements this set fully contains.
 * The hash is the sum of the element hashes.
 */
package app.collect;

import java.util.Iterator;
import java.util.Set;

public abstract class ReadOnlySet extends ReadOnlyCollectionBase implements Set {
    public transient ImmutableList cache;

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o != this && o != this) {
            if (o instanceof Set) {
                Set set = (Set) o;
                try {
                    // A NullPointerException or ClassCastException thrown by the size check or
                    // containsAll is treated as "not equal" instead of being passed on.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                }
            }
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = iterator();
        int hash = 0;
        // Null elements add 0, and the sum wraps on int overflow.
        while (iterator.hasNext()) {
            Object o = iterator.next();
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }
}
