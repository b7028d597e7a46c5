/*
 * Creates the entry-set and values views of this map on first request and caches them, so later
 * calls return the same view objects. The fields are transient, so a deserialized map starts
 * without cached views and rebuilds them when first asked.
 */
package app.model2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractEntryMap extends AbstractMap {
    public transient EntrySetView entrySetCache;
    public transient ReassemblyException valuesCache;

    @Override
    public final Set entrySet() {
        EntrySetView result = entrySetCache;
        if (result == null) {
            // The cast requires every concrete subclass to also be an EntryMap; otherwise the
            // first entrySet call throws ClassCastException.
            result = new EntrySetView((EntryMap) this);
            entrySetCache = result;
        }
        return result;
    }

    @Override
    public final Collection values() {
        ReassemblyException result = valuesCache;
        if (result == null) {
            result = new ReassemblyException(this);
            valuesCache = result;
        }
        return result;
    }
}
