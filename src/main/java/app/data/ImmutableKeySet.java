/*
 * Immutable key set whose iteration and array copying go to a key list. Membership asks the map
 * for a non-null value.
 */
package app.data;

import java.util.Iterator;

public final class ImmutableKeySet extends BaseImmutableSet {
    public final transient CollectionEventSource keyList;
    public final transient CollectionState map;

    public ImmutableKeySet(CollectionState map, ImmutableArrayList keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public int size() {
        // The cast throws ClassCastException for any other map type, and getClass throws if the
        // map is null. After both checks pass, the size is fixed at one.
        MutableStateFlow singleMap = (MutableStateFlow) map;
        singleMap.getClass();
        return 1;
    }

    @Override
    public Iterator iterator() {
        return keyList.listIterator(0);
    }

    @Override
    public int copyIntoArray(Object[] array) {
        return keyList.copyIntoArray(array);
    }

    @Override
    public boolean contains(Object obj) {
        return map.get(obj) != null;
    }
}
