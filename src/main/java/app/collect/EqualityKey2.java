/*
 * Final class replacing the equals and hashCode inherited from Object.
 */
package app.collect;

public final class EqualityKey2 {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
