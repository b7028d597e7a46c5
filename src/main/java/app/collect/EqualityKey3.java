/*
 * Final class whose only members override equals and hashCode.
 */
package app.collect;

public final class EqualityKey3 {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
