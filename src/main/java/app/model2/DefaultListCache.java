/*
 * DefaultMultiMap whose backing store is a new ArrayBackedMap for each instance.
 */
package app.model2;

public final class DefaultListCache extends DefaultMultiMap {
    public DefaultListCache() {
        super(new ArrayBackedMap());
    }
}
