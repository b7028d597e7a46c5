/*
 * Read-only list over part of a shared array, reading every second slot from a fixed offset.
 */
package app.data;

import app.util.AppUtils;

public final class ImmutableArrayList extends CollectionEventSource {

    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableArrayList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int i) {
        // Rejects i outside 0 to length-1 before any array access.
        AppUtils.checkIndex(i, this.length);
        // Index i maps to slot 2i + offset, so with offset 1, element 2 reads slot 5.
        Object obj = this.elements[i + i + this.offset];
        // Throws NullPointerException if that slot holds null.
        obj.getClass();
        return obj;
    }

    public int size() {
        return length;
    }
}
