package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends ReadOnlySet {
    public final transient ReadOnlyMap map;
    public final transient int size;
    /** [key, value, key, value...] */
    public final transient Object[] entries;
    
    /**
     * entries must hold at least 2 * size slots, laid out as key/value pairs.
     */
    public EntrySet(final ReadOnlyMap readOnlyMap, final Object[] entries, final int size) {
        this.map = readOnlyMap;
        this.entries = entries;
        this.size = size;
    }
    
    @Override
    public final boolean contains(final Object o) {
        // Only a Map.Entry can match; any other object yields false.
        if (o instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry)o;
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            // The test compares values only through the map's lookup, so an entry with a null
            // value is never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final Iterator iterator() {
        ImmutableList cache;
        // The pair view is built on first use and then reused.
        if ((cache = this.cache) == null) {
            cache = new EntryList(this);
            this.cache = cache;
        }
        return cache.listIterator(0);
    }
    
    @Override
    public final int copyIntoArray(final Object[] array) {
        ImmutableList cache;
        if ((cache = this.cache) == null) {
            cache = new EntryList(this);
            this.cache = cache;
        }
        // The target array needs room for size entries.
        return cache.copyIntoArray(array);
    }
    
    @Override
    public final int size() {
        return this.size;
    }
}
