/*
 * Live entry-set view over a CompactMap. Each query first asks the map for a delegate map and,
 * when one exists, forwards to that map's entrySet. Otherwise it works on the map's own parallel
 * arrays. size and clear go straight to the map, so the view keeps no state beyond the map
 * reference.
 */
package app.data;

import app.util.AppUtils;
import hashing.MessageMatcher;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {

    public final CompactMap backingMap;

    public EntrySetView(CompactMap backingMap) {
        this.backingMap = backingMap;
    }

    public Iterator iterator() {
        CompactMap backing = backingMap;
        Map delegate = backing.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().iterator();
        }
        return new ViewList(backing);
    }

    public int size() {
        return backingMap.size();
    }

    public void clear() {
        backingMap.clear();
    }

    public boolean contains(Object obj) {
        CompactMap backing = backingMap;
        Map delegate = backing.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            int index = backing.indexOf(entry.getKey());
            if (index != -1) {
                Object[] values = backing.values;
                // getClass throws NullPointerException if the values array is absent, before any
                // slot is read.
                values.getClass();
                // An entry matches only when its key is present and the stored value equals its
                // value, with nulls compared safely.
                if (AppUtils.equalsNullSafe(values[index], entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean remove(Object obj) {
        CompactMap backing = backingMap;
        Map delegate = backing.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // When the map reports that its arrays still need allocating, this returns false
            // without touching them.
            if (backing.needsAllocArrays()) {
                return false;
            }
            // The low five bits of metadata give the table size as a power of two: bits equal to 4
            // mean capacity 16 and mask 15.
            int capacity = 1 << (backing.metadata & 31);
            Object key = entry.getKey();
            Object value = entry.getValue();
            int mask = capacity - 1;
            Object table = backing.table;
            table.getClass();
            int[] entries = backing.entries;
            entries.getClass();
            Object[] keys = backing.keys;
            keys.getClass();
            Object[] values = backing.values;
            values.getClass();
            int index = MessageMatcher.removeEntry(key, value, mask, table, entries, keys, values);
            if (index == -1) {
                return false;
            }
            // Runs before count drops, with the freed index and the same mask.
            backing.moveLastEntry(index, mask);
            backing.count--;
            // Adding 32 leaves the low five capacity bits alone: metadata 4 becomes 36, and 36 &
            // 31 is still 4.
            backing.metadata += 32;
            return true;
        }
        return false;
    }
}
