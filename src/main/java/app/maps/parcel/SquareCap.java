package app.maps.parcel;

/**
 * A square cap for the ends of a line.
 */
public final class SquareCap extends Cap {
  public SquareCap() {
    // Type code 1 must stay distinct from RoundCap's 2.
    super(1, null, null);
  }

  @Override
  public final String toString() {
    return "[SquareCap]";
  }
}
