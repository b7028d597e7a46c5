/*
 * Rebuilds a GeoPoint from a SafeParcel. Both coordinates start at 0.0, so a parcel without id 2
 * or 3 yields 0.0 on that axis instead of an error.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a GeoPoint from the ids its writeToParcel writes (2 latitude, 3 longitude); an absent id leaves its
 * field at the default.
 */
public final class GeoPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the last field read ended before or after the object's end, which catches a
        // recorded size that does not match the data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GeoPoint(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GeoPoint[size];
    }
}
