/*
 * Multimap that returns each key's values wrapped in a view tied to this map and to the key.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class DefaultMultiMap extends KeySyncJob implements ScheduleEntry {
    @Override
    public final CollectionUtils getValues(Object key) {
        List list = (List) map.get(key);
        // For a missing key, an empty ArrayList with capacity 3 is made and wrapped; this method
        // does not put it into the map.
        if (list == null) {
            list = new ArrayList(3);
        }
        // ArrayList implements RandomAccess, so the newly made list always gets an EventPayload.
        return (list instanceof RandomAccess)
                ? new EventPayload(this, key, list, null)
                : new CollectionUtils(this, key, list, null);
    }

    protected DefaultMultiMap() {
        super(null);
    }

    protected DefaultMultiMap(ArrayBackedMap backing) {
        super(backing);
    }
}
