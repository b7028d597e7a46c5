/*
 * Reads a StyleSpan back from its safe parcel: the nested StrokeStyle under field 2 and the length
 * under field 3. Other ids are skipped until the object's end.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link StyleSpan}. */
public final class StyleSpanCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    StrokeStyle style = null;
    double length = 0.0D;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          // Nests StrokeStyleCreator, so the style's own header and fields are read in full here
          // before the loop goes on.
          style = SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
          break;
        case '\003':
          length = SafeParcelReader.readDouble(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StyleSpan(style, length);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StyleSpan[size];
  }
}
