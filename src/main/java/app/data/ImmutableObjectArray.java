/*
 * Read-only list over the first size slots of an Object array. Any slots past size, such as spare
 * capacity left in a collector's array, are ignored.
 */
package app.data;

import app.util.AppUtils;

public final class ImmutableObjectArray extends CollectionEventSource {
    public final transient Object[] array;
    public final transient int size;

    /**
     * Shared instance used instead of creating a new zero-length list.
     */
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0], 0);

    public ImmutableObjectArray(Object[] objArr, int i) {
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final int copyTo(Object[] objArr) {
        // The target must have at least size slots, or System.arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(this.array, 0, objArr, 0, this.size);
        return this.size;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final Object get(int i) {
        AppUtils.checkIndex(i, this.size);
        Object obj = this.array[i];
        // A null element throws NullPointerException here instead of being returned.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int arrayEnd() {
        return this.size;
    }
}
