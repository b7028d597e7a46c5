/*
 * Presents an ImmutableEntrySet as an indexed list of immutable map entries, built on demand from
 * its flat keysAndValues array.
 */
package app.data;

import app.util.AppUtils;
import java.util.AbstractMap;

public final class ImmutableEntryList extends CollectionEventSource {
    public final ImmutableEntrySet entrySet;

    public ImmutableEntryList(ImmutableEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntrySet entries = this.entrySet;
        AppUtils.checkIndex(index, entries.entryCount);
        // Keys and values alternate, so entry 2 reads its key from slot 4 and its value from slot
        // 5.
        int keyIndex = (index + index);
        Object key = entries.keysAndValues[keyIndex];
        // getClass rejects a null key or value with a NullPointerException.
        key.getClass();
        Object value = entries.keysAndValues[(keyIndex + 1)];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.entrySet.entryCount;
    }
}
