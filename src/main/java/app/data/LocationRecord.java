package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel field numbers 2 to 6 must match the cases in LocationRecordCreator. Field 5 is the long
 * timestamp, so renumbering or retyping it breaks reading.
 */
public final class LocationRecord extends parcels.BaseParcelable {
    public final int width;
    public final int height;
    public final int depth;
    public final long timestamp;
    public final int flags;

    /**
     * The argument order puts flags before timestamp, which is not the field order. Callers must
     * pass them in this order.
     */
    public LocationRecord(int width, int height, int depth, int flags, long timestamp) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = androidx.compose.ui.platform.h2_2.H(dest, 20293);
        androidx.compose.ui.platform.h2_2.z(dest, 2, width);
        androidx.compose.ui.platform.h2_2.z(dest, 3, height);
        androidx.compose.ui.platform.h2_2.z(dest, 4, depth);
        androidx.compose.ui.platform.h2_2.A(dest, 5, timestamp);
        androidx.compose.ui.platform.h2_2.z(dest, 6, this.flags);
        androidx.compose.ui.platform.h2_2.K(dest, start);
    }

    public static final Parcelable.Creator<LocationRecord> CREATOR = new LocationRecordCreator();
}
