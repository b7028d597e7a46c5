/*
 * Immutable set of a map's entries, backed by an elements array and a fixed size. Iteration and
 * array copying both go through an ImmutableEntryList that is created lazily and kept in the
 * inherited cache field. Membership does not scan the elements and asks the map instead.
 */
package app.data;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends BaseImmutableSet {
    public final transient Object[] elements;
    public final transient CollectionState map;
    public final transient int size;

    public ImmutableEntrySet(CollectionState map, Object[] elements, int size) {
        this.map = map;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator iterator() {
        // The list is built on first use and then reused, so iterator and copyIntoArray share the
        // same instance.
        CollectionEventSource list = this.cache;
        if (list == null) {
            list = new ImmutableEntryList(this);
            cache = list;
        }
        return list.listIterator(0);
    }

    @Override
    public int copyIntoArray(Object[] array) {
        CollectionEventSource list = this.cache;
        if (list == null) {
            list = new ImmutableEntryList(this);
            cache = list;
        }
        return list.copyIntoArray(array);
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry counts as present only when its value is non-null and equals the map's
            // value for its key, so null values never match.
            if (value != null && value.equals(map.get(key))) {
                return true;
            }
        }
        return false;
    }
}
