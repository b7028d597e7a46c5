/*
 * Latitude and longitude pair written in SafeParcel format, with GeoPointCreator as its CREATOR
 * for reading it back.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class GeoPoint extends AbstractSafeParcelable {

    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

    public double latitude;

    public double longitude;

    /**
     * Both coordinates stay at 0.0 until they are assigned.
     */
    public GeoPoint() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Latitude goes under field id 2 and longitude under id 3. The header opened by
        // beginObjectHeader must be closed by finishObjectHeader, which records the object's
        // length.
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 2, latitude);
        SafeParcelWriter.writeDouble(parcel, 3, longitude);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
