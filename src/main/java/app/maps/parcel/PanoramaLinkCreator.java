/*
 * Reads a PanoramaLink back from a safe parcel. It walks field headers up to the end given by the
 * object header and skips any id other than 2 and 3.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link PanoramaLink}: field 2 its panorama id, 3 its bearing, as it writes them. */
public final class PanoramaLinkCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // If a field is missing from the parcel, the id stays null and the bearing stays 0.
    String panoId = null;
    float bearing = 0.0F;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          panoId = SafeParcelReader.createString(parcel, header);
          break;
        case '\003':
          bearing = SafeParcelReader.readFloat(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Throws if reading overran the object's end, so a truncated parcel fails here instead of
    // yielding a link.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PanoramaLink(panoId, bearing);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PanoramaLink[size];
  }
}
