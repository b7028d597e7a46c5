/*
 * Store keyed by arbitrary objects: tests a key and Long pair, lists keys, and offers a Map view.
 */
package app.model2;

import java.util.Map;
import java.util.Set;

public interface KeyedStore {
    boolean containsEntry(Object key, Long value);

    Set keySet();

    Map asMap();
}
