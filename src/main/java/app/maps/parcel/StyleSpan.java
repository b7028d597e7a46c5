package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A stretch of a polyline, its length counted in segments, drawn in one {@link StrokeStyle}. */
public final class StyleSpan extends AbstractSafeParcelable {
  public final StrokeStyle style;

  public final double length;

  public StyleSpan(StrokeStyle style, double length) {
    this.style = style;
    this.length = length;
  }

  public static final Parcelable.Creator<StyleSpan> CREATOR = new StyleSpanCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Fields 2 and 3 must match the cases in StyleSpanCreator.
    SafeParcelWriter.writeParcelable(parcel, 2, style, flags, false);
    SafeParcelWriter.writeDouble(parcel, 3, length);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
