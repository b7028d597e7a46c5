/*
 * Builds a raw map from model class to factory out of a set of entries, once, at construction.
 */
package app.model;

import java.util.HashMap;
import java.util.Set;

import app.values.Value;

public final class TypeRegistry {

    public final HashMap map = new HashMap<>();

    public static final class Entry {
        public final Class modelClass = ProtocolState.class;
        public final Value factory;

        public Entry(final Value factory) {
            this.factory = factory;
        }
    }

    public TypeRegistry(final Set<Entry> entries) {
        // Every Entry keys on ProtocolState.class, so each put replaces the previous one. The map
        // ends with at most one mapping, holding the factory of the last entry iterated, and an
        // empty set leaves it empty.
        for (final Entry entry : entries) {
            map.put(entry.modelClass, entry.factory);
        }
    }
}
