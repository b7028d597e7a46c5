package app.collect;

import checks.MessageMatcher;
import java.util.AbstractMap;

/** Index-based list of the key/value pairs held by an {@link EntrySet}. */
public final class EntryList extends ImmutableList {
    public final EntrySet source;
    
    /**
     * The list reads the source's array on each access and holds no copy of its own.
     */
    public EntryList(final EntrySet source) {
        this.source = source;
    }
    
    @Override
    public final Object get(final int index) {
        final EntrySet source = this.source;
        MessageMatcher.checkElementIndex(index, source.size);
        // Pair n sits at slots 2n and 2n+1; for example, index 3 reads slots 6 and 7.
        final int keyIndex = index + index;
        final Object key = source.entries[keyIndex];
        key.getClass();
        final Object value = source.entries[keyIndex + 1];
        value.getClass();
        // Each call allocates a new entry object.
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
    
    @Override
    public final int size() {
        return this.source.size;
    }
}
