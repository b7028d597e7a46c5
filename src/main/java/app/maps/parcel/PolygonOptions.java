/*
 * Polygon settings that can be sent through a SafeParcel: an outline of points, a list of holes
 * each stored as its own point list, and stroke, fill and flag values. writeToParcel writes fields
 * 2 to 12, which PolygonOptionsCreator reads back through the full constructor. In code, an
 * instance is built with the no-argument constructor and addHole.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Parcelable for {@link PolygonOptions}. */
public final class PolygonOptions extends AbstractSafeParcelable {
  /**
   * Starts with empty mutable lists so that addHole and callers can add to them. The field
   * initialisers for width, colours and flags have already run before this body.
   */
  public PolygonOptions() {
    this.jointType = 0;
    this.strokePattern = null;
    this.points = new ArrayList<>();
    this.holes = new ArrayList<>();
  }

  /**
   * Copies the given points into a new list before storing it, so later changes to the caller's
   * collection do not alter the stored hole. Every element must be a LatLng, or the loop throws
   * ClassCastException.
   */
  public final void addHole(Iterable points) {

    if (points == null) {
      throw new NullPointerException("points must not be null.");
    }
    final List<LatLng> pointList = new ArrayList<>();
    for (LatLng point : (Iterable<LatLng>) points) {
      pointList.add(point);
    }
    this.holes.add(pointList);
  }

  public final List points;

  public final List holes;

  public float strokeWidth = 10.0f;

  /**
   * -16777216 is 0xFF000000 as a signed int.
   */
  public int strokeColor = -16777216;

  public int fillColor = 0;

  public float zIndex = 0.0f;

  public boolean visible = true;

  public boolean geodesic = false;

  public boolean clickable = false;

  public int jointType;

  public List strokePattern;

  /**
   * Stores the passed lists as they are, including null, so values decoded by the creator are kept
   * without copying.
   */
  public PolygonOptions(
      ArrayList points,
      ArrayList holes,
      float strokeWidth,
      int strokeColor,
      int fillColor,
      float zIndex,
      boolean visible,
      boolean geodesic,
      boolean clickable,
      int jointType,
      ArrayList strokePattern) {
    this.points = points;
    this.holes = holes;
    this.strokeWidth = strokeWidth;
    this.strokeColor = strokeColor;
    this.fillColor = fillColor;
    this.zIndex = zIndex;
    this.visible = visible;
    this.geodesic = geodesic;
    this.clickable = clickable;
    this.jointType = jointType;
    this.strokePattern = strokePattern;
  }

  public static final Parcelable.Creator<PolygonOptions> CREATOR = new PolygonOptionsCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // points is written as a typed list, with one LatLng parcelable per entry.
    SafeParcelWriter.writeTypedList(parcel, 2, points, false);
    // Holes are written as a plain list of point lists.
    SafeParcelWriter.writeList(parcel, 3, holes, false);
    SafeParcelWriter.writeFloat(parcel, 4, strokeWidth);
    SafeParcelWriter.writeInt(parcel, 5, strokeColor);
    SafeParcelWriter.writeInt(parcel, 6, fillColor);
    SafeParcelWriter.writeFloat(parcel, 7, zIndex);
    SafeParcelWriter.writeBoolean(parcel, 8, visible);
    SafeParcelWriter.writeBoolean(parcel, 9, geodesic);
    SafeParcelWriter.writeBoolean(parcel, 10, clickable);
    SafeParcelWriter.writeInt(parcel, 11, jointType);
    SafeParcelWriter.writeTypedList(parcel, 12, strokePattern, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
