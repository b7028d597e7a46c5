/*
 * Decodes a LatLng from a SafeParcel, reading latitude from field 2 and longitude from field 3 as
 * doubles.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/** Parcelable helper for {@link LatLng}. */
public final class LatLngCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both coordinates start at 0.0, so a missing field yields 0.0 for that coordinate. For
        // example, a parcel holding only field 2 = 51.5 gives LatLng(51.5, 0.0).
        double longitude = 0.0D;
        double latitude = longitude;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\002':
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case '\003':
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their size rather than rejected.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the read position does not land exactly on the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
