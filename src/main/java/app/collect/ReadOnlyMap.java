/*
 * Abstract Map that supplies every operation except get and size. It rejects mutation and derives
 * key and default lookups from get, so a key mapped to null behaves like a missing key. The entry,
 * key and value views are built on first use and cached in transient fields. Building them casts
 * this object to MutableMap and reads its delegate, so a subclass that is not a MutableMap fails
 * with ClassCastException the first time a view is needed. Equality, hashing and toString all work
 * through the entry view.
 */
package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ReadOnlyMap implements Map, Serializable {
    /**
     * The transient cached views come back null after deserialization and are rebuilt on their
     * next use.
     */
    public transient EntrySet entrySetView;
    public transient KeySetView keySetView;
    public transient ValuesView valuesView;

    @Override
    @Deprecated
    public final void clear() {
        // clear, put, putAll and remove each throw UnsupportedOperationException, so the contents
        // cannot be changed through this Map interface.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Presence is judged by get, so a key mapped to null reports false.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        // Reuses the cache that values() fills, and builds it from the MutableMap delegate if it
        // is still empty.
        ImmutableList values = this.valuesView;
        if (values == null) {
            MutableMap mutableMap = (MutableMap) this;
            values = this.valuesView = new ValuesView(mutableMap.delegate, 1, 1);
        }
        return values.contains(value);
    }

    @Override
    public final Set entrySet() {
        // Only the first call builds the entry view; every later call returns that same object.
        EntrySet entries = this.entrySetView;
        if (entries == null) {
            MutableMap mutableMap = (MutableMap) this;
            entries = this.entrySetView = new EntrySet(mutableMap, mutableMap.delegate, 1);
        }
        return entries;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else {
            // The comparison goes through entry sets, so any Map with the same mappings is equal,
            // whatever its class.
            if (other instanceof Map) {
                Map map = (Map) other;
                return entrySet().equals(map.entrySet());
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        // A key mapped to null returns defaultValue, the same as a key that is absent.
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public final int hashCode() {
        EntrySet entries = this.entrySetView;
        if (entries == null) {
            MutableMap mutableMap = (MutableMap) this;
            entries = this.entrySetView = new EntrySet(mutableMap, mutableMap.delegate, 1);
        }
        // The iterator from the entry view must be a MapIterator, or the cast inside the loop
        // fails.
        Iterator iterator = entries.iterator();
        int hash = 0;
        while (true) {
            MapIterator mapIterator = (MapIterator) iterator;
            if (!mapIterator.hasNext()) {
                return hash;
            }
            Object o = mapIterator.next();
            // Adds up the entry hashes, with null counting as 0. Integer overflow wraps:
            // 2147483647 plus 1 gives -2147483648.
            hash += o != null ? o.hashCode() : 0;
        }
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.keySetView;
        // The cached object is the KeySetView. Its key ValuesView is built only when this cache is
        // empty, and it differs from the values view only in its second argument, 0 instead of 1.
        if (keys == null) {
            MutableMap mutableMap = (MutableMap) this;
            ValuesView keyValues = new ValuesView(mutableMap.delegate, 0, 1);
            return this.keySetView = new KeySetView(mutableMap, keyValues);
        }
        return keys;
    }

    @Override
    @Deprecated
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int first = 1;
        // min(1 * 8, 1073741824) gives 8, the starting capacity; the StringBuilder grows past it
        // when needed.
        int capacity = (int) Math.min(1 * 8L, 1073741824L);
        StringBuilder builder = new StringBuilder(capacity);
        builder.append('{');
        for (Map.Entry entry : (Iterable<Map.Entry>) (EntrySet) entrySet()) {
            // first is 1 only before the first entry, so commas go between entries: a map of a=1
            // and b=2 prints as {a=1, b=2}, and an empty map prints as {}.
            if (first == 0) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = 0;
        }
        return builder.append('}').toString();
    }

    @Override
    public final Collection values() {
        // Same lazy cache that containsValue fills.
        ValuesView values = this.valuesView;
        if (values == null) {
            MutableMap mutableMap = (MutableMap) this;
            values = this.valuesView = new ValuesView(mutableMap.delegate, 1, 1);
        }
        return values;
    }

    /**
     * Subclasses provide the lookup, and both containsKey and getOrDefault depend on it.
     */
    @Override
    public abstract Object get(Object key);
}
