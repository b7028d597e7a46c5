/*
 * Reads a LatLngBounds from a SafeParcel. Field 2 is decoded as the southwest corner and field 3
 * as the northeast corner, each a nested LatLng built through LatLng.CREATOR.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Parcel helper for {@link LatLngBounds}. */
public final class LatLngBoundsCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    LatLng southwest = null;
    LatLng northeast = null;
    // The loop stops at the end offset returned by validateObjectHeader. The char cast takes each
    // header's low 16 bits as the field id, and unknown ids are skipped by size.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      char fieldId = (char) header;
      switch (fieldId) {
        case '\002':
          southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
          break;
        case '\003':
          northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if reading did not stop exactly at the end offset. A corner whose field was absent
    // reaches the constructor as null.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LatLngBounds(southwest, northeast);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LatLngBounds[size];
  }
}
