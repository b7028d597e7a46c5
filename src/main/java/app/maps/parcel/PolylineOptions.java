/*
 * Polyline settings for a SafeParcel: points, width, colour, flags, end caps, joint type, dash
 * pattern and style spans. The creator rebuilds an instance through the full constructor, while
 * code uses the no-argument constructor and addAll. writeToParcel writes fields 2 to 13; for field
 * 13 it copies every span and puts this polyline's width and visibility into the copy's stroke
 * style.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Parcelable for {@link PolylineOptions}. */
public final class PolylineOptions extends AbstractSafeParcelable {

  public final List points;

  public float width = 10.0F;

  public int color = -16777216;

  public float zIndex = 0.0F;

  public boolean visible = true;

  public boolean geodesic = false;

  public boolean clickable = false;

  /**
   * Both caps default to a ButtCap and spans to an empty list. The full constructor keeps these
   * defaults when it is given null.
   */
  public Cap startCap = new ButtCap();

  public Cap endCap = new ButtCap();

  public int jointType = 0;

  public List pattern = null;

  public List spans = new ArrayList();

  public PolylineOptions() {
    this.points = new ArrayList<>();
  }

  public PolylineOptions(
      ArrayList points,
      float width,
      int color,
      float zIndex,
      boolean visible,
      boolean geodesic,
      boolean clickable,
      Cap startCap,
      Cap endCap,
      int jointType,
      ArrayList pattern,
      ArrayList spans) {
    this.points = points;
    this.width = width;
    this.color = color;
    this.zIndex = zIndex;
    this.visible = visible;
    this.geodesic = geodesic;
    this.clickable = clickable;
    if (startCap != null) {
      this.startCap = startCap;
    }
    if (endCap != null) {
      this.endCap = endCap;
    }
    this.jointType = jointType;
    this.pattern = pattern;
    if (spans != null) {
      this.spans = spans;
    }
  }

  public static final Parcelable.Creator<PolylineOptions> CREATOR = new PolylineOptionsCreator();

  /**
   * Appends to the existing points list rather than replacing it. Elements must be LatLng values,
   * or the cast fails.
   */
  public final void addAll(Iterable points) {
    if (points == null) {
      throw new NullPointerException("points must not be null.");
    }
    for (LatLng point : (Iterable<LatLng>) points) {
      this.points.add(point);
    }
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 2, this.points, false);
    SafeParcelWriter.writeFloat(parcel, 3, this.width);
    SafeParcelWriter.writeInt(parcel, 4, this.color);
    SafeParcelWriter.writeFloat(parcel, 5, this.zIndex);
    SafeParcelWriter.writeBoolean(parcel, 6, this.visible);
    SafeParcelWriter.writeBoolean(parcel, 7, this.geodesic);
    SafeParcelWriter.writeBoolean(parcel, 8, this.clickable);
    // Caps are written through toParcelable(), so startCap and endCap must be non-null. The
    // constructor's null checks keep this true unless the fields are reassigned later.
    SafeParcelWriter.writeParcelable(parcel, 9, startCap.toParcelable(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 10, endCap.toParcelable(), flags, false);
    SafeParcelWriter.writeInt(parcel, 11, this.jointType);
    SafeParcelWriter.writeTypedList(parcel, 12, pattern, false);
    // Each span is rewritten with this polyline's width and visibility.
    List<StyleSpan> styleSpans = spans;
    ArrayList rebuiltSpans = new ArrayList(styleSpans.size());
    for (Iterator iterator = styleSpans.iterator(); iterator.hasNext(); ) {
      // For each span, the two colours are paired and then unboxed, so both must be non-null.
      // Width and visibility come from this polyline, not from the span's style, while
      // binderWrapper and length carry over unchanged. For example, a span of width 5 on a
      // polyline of width 12 is written with width 12.
      StyleSpan span = (StyleSpan) iterator.next();
      Object creator = StyleSpan.CREATOR;
      StrokeStyle style = span.style;
      float strokeWidth = style.width;
      Integer firstColor = style.color;
      Integer secondColor = style.secondColor;
      Pair colors = new Pair(firstColor, secondColor);
      BinderWrapper binderWrapper = style.binderWrapper;
      int first = ((Integer) colors.first).intValue();
      int second = ((Integer) colors.second).intValue();
      float lineWidth = width;
      boolean lineVisible = visible;
      style = new StrokeStyle(lineWidth, first, second, lineVisible, binderWrapper);
      double length = span.length;
      rebuiltSpans.add(new StyleSpan(style, length));
    }
    // Only the rebuilt copies are written, so the spans list on this object is left unchanged.
    SafeParcelWriter.writeTypedList(parcel, 13, rebuiltSpans, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
