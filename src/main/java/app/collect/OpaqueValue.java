/*
 * Final class with no state whose only members override equals and hashCode.
 */
package app.collect;

public final class OpaqueValue {
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
