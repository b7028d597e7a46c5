package app.maps.parcel;

/**
 * A line's end that stops square at its last point, the cap a polyline has unless it sets another.
 */
public final class ButtCap extends Cap {

  public ButtCap() {
    super(0, null, null);
  }

  @Override
  public final String toString() {
    return "[ButtCap]";
  }
}
