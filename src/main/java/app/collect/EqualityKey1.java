/*
 * Final class that overrides both equals and hashCode from Object.
 */
package app.collect;

public final class EqualityKey1 {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
