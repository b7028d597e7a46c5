package app.collect;

import checks.MessageMatcher;

/** A simple immutable list backed by an ordinary array. */
public final class ArrayImmutableList extends ImmutableList {
  /**
   * Every empty list can share this one instance, since it holds a zero-length array.
   */
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0], 0);

  public final transient Object[] elements;

  public final transient int length;

  public ArrayImmutableList(final Object[] elements, final int length) {
    this.length = length;
    this.elements = elements;
  }

  @Override
  public final Object get(final int i) {
    // The bound is length, not elements.length, so slots past length are never returned.
    MessageMatcher.checkElementIndex(i, length);
    final Object obj = elements[i];
    // rejects null elements
    obj.getClass();
    return obj;
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final Object[] backingArray() {
    // This is the live array, not a copy, so callers must not write to it.
    return elements;
  }

  @Override
  public final int arrayStart() {
    return 0;
  }

  @Override
  public final int arrayEnd() {
    return length;
  }

  @Override
  public final int copyIntoArray(final Object[] array) {
    final Object[] elements = this.elements;
    final int length = this.length;
    // The target needs room for at least length elements from index 0.
    System.arraycopy(elements, 0, array, 0, length);
    return length;
  }
}
