/*
 * Entry view over one slot of a CompactHashMap that keeps its key fixed and tracks the slot index
 * lazily. getValue and setValue defer to the map's delegate when it has one; otherwise they call
 * refreshIndex to relocate the key, then read or write the map's values array.
 */
package app.model2;

import common.EmptyDialogListener;

import java.util.Map;

public final class IndexedEntry extends MapEntryBase {
    public final CompactHashMap map;
    public final Object key;
    public int index;
    public IndexedEntry(CompactHashMap map, int index) {
        this.map = map;
        Object[] keys = map.keys;
        // getClass throws NullPointerException if the keys array is null, so construction fails
        // fast.
        keys.getClass();
        this.key = keys[index];
        this.index = index;
    }
    public final void refreshIndex() {
        int current = index;
        Object entryKey = key;
        CompactHashMap map = this.map;
        // The cached slot is kept only if it is in range and still holds an equal key; for
        // example, index 3 whose slot now holds another key falls through to indexOf.
        if (current != -1 && current < map.size()) {
            int position = this.index;
            Object[] keys = map.keys;
            keys.getClass();
            if (EmptyDialogListener.equal(entryKey, keys[position])) {
                return;
            }
        }
        Object absent = CompactHashMap.ABSENT;
        this.index = map.indexOf(entryKey);
    }
    @Override
    public final Object getKey() {
        return this.key;
    }
    @Override
    public final Object getValue() {
        Map delegateMap = this.map.delegateMap();
        if (delegateMap != null) {
            return delegateMap.get(this.key);
        }
        refreshIndex();
        int position = this.index;
        if (position == -1) {
            return null;
        }
        Object[] values = this.map.values;
        values.getClass();
        return values[position];
    }
    @Override
    public final Object setValue(Object value) {
        Map delegateMap = this.map.delegateMap();
        Object entryKey = this.key;
        if (delegateMap != null) {
            return delegateMap.put(entryKey, value);
        }
        refreshIndex();
        int position = this.index;
        // When the key is no longer present, the value is put back under it and null is returned
        // as the previous value.
        if (position == -1) {
            this.map.put(entryKey, value);
            return null;
        }
        Object[] values = this.map.values;
        values.getClass();
        Object oldValue = values[position];
        int current = this.index;
        Object[] currentValues = this.map.values;
        currentValues.getClass();
        currentValues[current] = value;
        return oldValue;
    }
}
