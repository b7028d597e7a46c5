/*
 * List view over an ArrayBackedMap in which each item is one of the map's stored keys.
 */
package app.model2;

public final class IndexedList extends CollectionState {
    public final ArrayBackedMap backing;

    public IndexedList(ArrayBackedMap backing) {
        super(backing);
        this.backing = backing;
    }

    @Override
    public final Object getItem(int index) {
        // Reads the keys array directly; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return backing.keys[index];
    }
}
