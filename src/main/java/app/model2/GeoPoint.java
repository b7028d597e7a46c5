package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.ParcelWriter;
import app.parcel.BaseParcelable;

public final class GeoPoint extends BaseParcelable {

    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

    public double latitude;

    public double longitude;

    public GeoPoint() {
    }

    /**
     * Latitude is written as field 2 and longitude as field 3. GeoPointCreator must read the same
     * ids.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeDouble(parcel, 2, latitude);
        ParcelWriter.writeDouble(parcel, 3, longitude);
        // Must follow all field writes and use the position returned by beginHeader.
        ParcelWriter.finishHeader(parcel, pos);
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
