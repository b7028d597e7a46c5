package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.compose.ui.platform.h2_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Parcelable for {@link PolylineOptions}. */
public final class PolylineOptions extends AbstractSafeParcelable {

  public final List points;

  public float width = 10.0F;

  /**
   * -16777216 is 0xFF000000, opaque black as an ARGB int.
   */
  public int color = -16777216;

  public float zIndex = 0.0F;

  public boolean visible = true;

  public boolean geodesic = false;

  public boolean clickable = false;

  public Cap startCap = new ButtCap();

  public Cap endCap = new ButtCap();

  public int jointType = 0;

  public List pattern = null;

  public List spans = new ArrayList();

  public PolylineOptions() {
    this.points = new ArrayList<>();
  }

  /**
   * Lists are stored as given. Null caps keep the ButtCap defaults and null spans keep the empty
   * list, but pattern may stay null.
   */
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
   * Appends in order. A null iterable throws before anything is added, while a failure during
   * iteration leaves the earlier points added.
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
    int header = h2_2.H(parcel, 20293);
    // Field numbers 2 to 13 must match the cases in PolylineOptionsCreator.
    h2_2.G(parcel, 2, this.points);
    h2_2.w(parcel, 3, this.width);
    h2_2.z(parcel, 4, this.color);
    h2_2.w(parcel, 5, this.zIndex);
    h2_2.r(parcel, 6, this.visible);
    h2_2.r(parcel, 7, this.geodesic);
    h2_2.r(parcel, 8, this.clickable);
    h2_2.C(parcel, 9, startCap.toParcelable(), flags);
    h2_2.C(parcel, 10, endCap.toParcelable(), flags);
    h2_2.z(parcel, 11, this.jointType);
    h2_2.G(parcel, 12, pattern);
    // Each span is rewritten with this polyline's width and visibility.
    List<StyleSpan> styleSpans = spans;
    ArrayList rebuiltSpans = new ArrayList(styleSpans.size());
    for (Iterator iterator = styleSpans.iterator(); iterator.hasNext(); ) {
      StyleSpan span = (StyleSpan) iterator.next();
      Object creator = StyleSpan.CREATOR;
      StrokeStyle style = span.style;
      float strokeWidth = style.width;
      Integer firstColor = style.color;
      Integer secondColor = style.secondColor;
      Pair colors = new Pair(firstColor, secondColor);
      BinderWrapper binderWrapper = style.binderWrapper;
      // Both colors are unboxed, so a span whose style has a null color or second color throws
      // here.
      int first = ((Integer) colors.first).intValue();
      int second = ((Integer) colors.second).intValue();
      float lineWidth = width;
      boolean lineVisible = visible;
      style = new StrokeStyle(lineWidth, first, second, lineVisible, binderWrapper);
      double length = span.length;
      // Only the parcel gets the rebuilt spans; this.spans and its styles are left unchanged.
      // Length, colors and binderWrapper carry over.
      rebuiltSpans.add(new StyleSpan(style, length));
    }
    h2_2.G(parcel, 13, rebuiltSpans);
    h2_2.K(parcel, header);
  }
}
