/*
 * Rebuilds a StrokeStyle from the safe parcel that StrokeStyle.writeToParcel writes. The object
 * header gives the end, and each field header in turn is matched to width, color, second color,
 * visibility or stamp; unknown ids are skipped.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link StrokeStyle}. */
public final class StrokeStyleCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Missing fields fall back to width 0, color 0, not visible and no stamp; a null stamp is left
    // out by the writer.
    float width = 0.0F;
    int color = 0;
    int secondColor = 0;
    boolean visible = false;
    BinderWrapper binderWrapper = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          width = SafeParcelReader.readFloat(parcel, header);
          break;
        case '\003':
          color = SafeParcelReader.readInt(parcel, header);
          break;
        case '\004':
          secondColor = SafeParcelReader.readInt(parcel, header);
          break;
        case '\005':
          visible = SafeParcelReader.readBoolean(parcel, header);
          break;
        case '\006':
          // The stamp is a nested object, read through BinderWrapper's own creator.
          binderWrapper = SafeParcelReader.createParcelable(parcel, header, BinderWrapper.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StrokeStyle(width, color, secondColor, visible, binderWrapper);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StrokeStyle[size];
  }
}
