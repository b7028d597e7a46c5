/*
 * Live values collection over a CompactHashMap: clear and size go straight to the map, and
 * iteration prefers the map's delegate when present.
 */
package app.model2;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends AbstractCollection {
    public final CompactHashMap map;

    public ValuesView(CompactHashMap compactHashMap) {
        this.map = compactHashMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final Iterator iterator() {
        // Without a delegate, iteration is handed to an EntryIterator over this map.
        Map delegateMap = this.map.delegateMap();
        if (delegateMap != null) {
            return delegateMap.values().iterator();
        }
        return new EntryIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
