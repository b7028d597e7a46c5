/*
 * Base for list iterators in which subclasses supply only the reading operations; add, set and
 * remove each end in UnsupportedOperationException.
 */
package app.collect;

import java.util.Iterator;
import java.util.ListIterator;

/** List iterator that rejects every modification. */
public abstract class ReadOnlyListIterator implements ListIterator, Iterator {
  @Deprecated
  public final void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(Object obj) {
    throw new UnsupportedOperationException();
  }

  /**
   * remove goes through throwUnsupported, so it fails with the same UnsupportedOperationException
   * as add and set.
   */
  @Override
  public final void remove() {
    throwUnsupported();
    throw null;
  }
}
