package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * How a span of a polyline is drawn: its width, its color (a gradient to the second color), whether
 * it shows, and the stamp it repeats along the line (a {@link BinderWrapper}, or null).
 */
public final class StrokeStyle extends AbstractSafeParcelable {
  public final float width;

  public final int color;

  public final int secondColor;

  public final boolean visible;

  public final BinderWrapper binderWrapper;

  public StrokeStyle(float width, int color, int secondColor, boolean visible, BinderWrapper binderWrapper) {
    this.width = width;
    this.color = color;
    this.secondColor = secondColor;
    this.visible = visible;
    this.binderWrapper = binderWrapper;
  }

  public static final Parcelable.Creator<StrokeStyle> CREATOR = new StrokeStyleCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // Field numbers 2 to 6 must match the cases in StrokeStyleCreator.
    SafeParcelWriter.writeFloat(parcel, 2, width);
    SafeParcelWriter.writeInt(parcel, 3, color);
    SafeParcelWriter.writeInt(parcel, 4, secondColor);
    SafeParcelWriter.writeBoolean(parcel, 5, visible);
    SafeParcelWriter.writeParcelable(parcel, 6, binderWrapper, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
