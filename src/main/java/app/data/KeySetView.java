/*
 * Live key-set view over a CompactMap. Iteration and removal forward to the map's delegate keySet
 * when one exists and otherwise work on the map itself. size, clear and contains always go
 * straight to the map.
 */
package app.data;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet {
    public final CompactMap backingMap;

    public KeySetView(CompactMap backingMap) {
        this.backingMap = backingMap;
    }

    public Iterator iterator() {
        CompactMap backing = backingMap;
        Map delegate = backing.delegateOrNull();
        if (delegate != null) {
            return delegate.keySet().iterator();
        }
        // Iterates the map's own storage when no delegate is present.
        return new ObjectArrayList(backing);
    }

    public int size() {
        return backingMap.size();
    }

    public void clear() {
        backingMap.clear();
    }

    public boolean contains(Object obj) {
        return backingMap.containsKey(obj);
    }

    public boolean remove(Object obj) {
        CompactMap backing = backingMap;
        Map delegate = backing.delegateOrNull();
        boolean removed = false;
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        // removeKey returns the NOT_FOUND sentinel when the key is absent, and any other result
        // means an entry was removed.
        if (backing.removeKey(obj) != CompactMap.NOT_FOUND) {
            removed = true;
        }
        return removed;
    }
}
