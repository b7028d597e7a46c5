/*
 * Immutable map of exactly one pair, stored as entries[0] key and entries[1] value; size is always
 * 1.
 */
package app.model2;

public final class SingletonMap extends ImmutableMapBase {
    public final transient Object[] entries;
    public SingletonMap(Object[] entries) {
        this.entries = entries;
    }
    @Override
    public final Object get(Object key) {
        Object result;
        // A null key yields null; otherwise equality picks the value, so with entries {"k", 5},
        // get("k") returns 5 and get("x") returns null.
        if (key != null) {
            Object[] entries = this.entries;
            Object storedKey = entries[0];
            storedKey.getClass();
            if (storedKey.equals(key)) {
                result = entries[1];
                result.getClass();
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        if (result == null) {
            return null;
        }
        return result;
    }
    @Override
    public final int size() {
        return 1;
    }
}
