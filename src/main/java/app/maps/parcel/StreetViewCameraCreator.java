/*
 * Decodes a StreetViewPanoramaCamera from a SafeParcel by reading three floats from fields 2, 3
 * and 4 and passing them to the constructor in that order.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

/**
 * Parcelable helper for {@link StreetViewPanoramaCamera}.
 */
public final class StreetViewCameraCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each value starts at 0.0F, so a missing field becomes 0. For example, a parcel with only
        // field 3 = 30.0 gives StreetViewPanoramaCamera(0.0, 30.0, 0.0).
        float zoom = 0.0F;
        float tilt = 0.0F;
        float computePieChartAngle = 0.0F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Despite its name, position holds the whole field header. The char cast takes its low
            // 16 bits as the field id, and the full header is still passed to each reader.
            int position = parcel.readInt();
            switch ((char) position) {
                case '\002':
                    zoom = SafeParcelReader.readFloat(parcel, position);
                    break;
                case '\003':
                    tilt = SafeParcelReader.readFloat(parcel, position);
                    break;
                case '\004':
                    computePieChartAngle = SafeParcelReader.readFloat(parcel, position);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, position);
            }
        }
        // Throws if reading did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaCamera(zoom, tilt, computePieChartAngle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}
