/*
 * Reads a PatternItem from a SafeParcel: field 2 is an int type and field 3 an optional length,
 * and unknown fields are skipped.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.PatternItem;

/** Parcelable helper for {@link PatternItem} (play-services-maps' own). */
public final class PatternItemCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // length is a boxed Float, so an absent field 3, or one that readFloatObject reads as empty,
    // reaches the constructor as null rather than 0.
    Float length = null;
    // An absent field 2 leaves type at 0.
    int type = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          type = SafeParcelReader.readInt(parcel, header);
          break;
        case '\003':
          length = SafeParcelReader.readFloatObject(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PatternItem(type, length);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PatternItem[size];
  }
}
