/*
 * Decodes a PlaceLocation from a SafeParcel. Field 2 maps to the LatLng position, field 3 to
 * panoId and field 4 to label, the same ids PlaceLocation.writeToParcel uses.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/** Parcelable helper for {@link PlaceLocation}. */
public final class PlaceLocationCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Each value starts null, so a field the parcel omits reaches the constructor as null.
    String label = null;
    String pano = null;
    LatLng position = null;
    // validateObjectHeader returns the end offset that bounds the loop. The char cast takes the
    // field id from each header's low 16 bits.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
          break;
        case '\003':
          pano = SafeParcelReader.createString(parcel, header);
          break;
        case '\004':
          label = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if reading did not stop exactly at that end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PlaceLocation(position, pano, label);
  }

  @Override
  public final Object[] newArray(int i) {
    return new PlaceLocation[i];
  }
}
