/*
 * Adapts a backing iterator. hasNext and remove pass straight through, while next maps each
 * element with mapValue when kind is 0 or 1 and with mapEntry for any other kind; subclasses
 * supply both mappings.
 */
package app.model2;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformIterator implements Iterator {
  public final Iterator backingIterator;
  public final int kind;

  /**
   * Every branch stores the iterator through requireNonNull, so a null backing iterator throws
   * NullPointerException whatever kind is.
   */
  public TransformIterator(Iterator backingIterator, int kind) {
    this.kind = kind;
    switch (kind) {
      default:
        this.backingIterator = Objects.requireNonNull(backingIterator);
        break;
      case 1:
        this.backingIterator = Objects.requireNonNull(backingIterator);
        break;
      case 2:
        this.backingIterator = Objects.requireNonNull(backingIterator);
        break;
    }

  }

  public abstract Object mapEntry(Object input);

  public abstract Object mapValue(Object input);

  /**
   * Removal is passed through unchanged, so it works only if the backing iterator supports it.
   */
  @Override
  public final void remove() {
    switch (kind) {
      case 0:
        backingIterator.remove();
        break;
      case 1:
        backingIterator.remove();
        break;
      default:
        backingIterator.remove();
        break;
    }
  }


  @Override
  public final boolean hasNext() {
    switch (kind) {
      case 0:
        return backingIterator.hasNext();
      case 1:
        return backingIterator.hasNext();
      default:
        return backingIterator.hasNext();
    }

  }

  @Override
  public final Object next() {
    switch (kind) {
      case 0:
        return mapValue(backingIterator.next());
      case 1:
        return mapValue(backingIterator.next());
      default:
        return mapEntry(backingIterator.next());
    }
  }
}
