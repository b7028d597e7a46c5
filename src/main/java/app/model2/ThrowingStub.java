/*
 * Overrides equals and hashCode, and neither call returns normally.
 */
package app.model2;

public final class ThrowingStub {

  @Override
  public final boolean equals(Object x) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
