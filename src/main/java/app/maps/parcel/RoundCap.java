package app.maps.parcel;

/**
 * A round cap for the ends of a line.
 */
public final class RoundCap extends Cap {

  public RoundCap() {
    // Type code 2 must stay distinct from SquareCap's 1.
    super(2, null, null);
  }

  @Override
  public final String toString() {
    return "[RoundCap]";
  }
}
