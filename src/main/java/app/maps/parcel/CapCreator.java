/*
 * Rebuilds a Cap from the safe parcel that Cap.writeToParcel writes. It takes the object's end
 * from the header, then reads field headers in turn until that end, keeping ids 2 to 4 and
 * skipping any others.
 */
package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link Cap}. */
public final class CapCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // A field missing from the parcel keeps these defaults: type 0 (butt), and no bitmap or width,
    // which is also how Cap leaves out null ones.
    int type = 0;
    IBinder bitmap = null;
    Float bitmapRefWidth = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the header's low 16 bits, so casting to char picks it out; field 3, for
      // example, matches '\003'.
      switch ((char) header) {
        case '\002':
          type = SafeParcelReader.readInt(parcel, header);
          break;
        case '\003':
          bitmap = SafeParcelReader.readIBinder(parcel, header);
          break;
        case '\004':
          bitmapRefWidth = SafeParcelReader.readFloatObject(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Cap(type, bitmap, bitmapRefWidth);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Cap[size];
  }
}
