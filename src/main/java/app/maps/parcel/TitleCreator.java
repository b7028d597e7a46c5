/*
 * Decodes a Title from a SafeParcel that holds one string in field 2, skipping any other field.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link Title}. */
public final class TitleCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // str stays null when field 2 is absent, and Title is then constructed with null.
    String str = null;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          str = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if reading did not end exactly at the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Title(str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Title[size];
  }
}
