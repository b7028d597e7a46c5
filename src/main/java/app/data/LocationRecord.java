/*
 * Parcelable record of three ints, a long timestamp and an int flags value, written in SafeParcel
 * format under field ids 2 to 6. LocationRecordCreator reads the same ids back in any order and
 * builds an equal record.
 */
package app.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRecord extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public final int width;
    public final int height;
    public final int depth;
    public final long timestamp;
    public final int flags;

    /**
     * flags comes before timestamp in the parameters, and the creator passes them in this order.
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
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, width);
        SafeParcelWriter.writeInt(dest, 3, height);
        SafeParcelWriter.writeInt(dest, 4, depth);
        SafeParcelWriter.writeLong(dest, 5, timestamp);
        // Uses the stored field, because the flags parameter of this method shadows it.
        SafeParcelWriter.writeInt(dest, 6, this.flags);
        // Closes the header opened above so a reader knows where this object ends.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public static final Parcelable.Creator<LocationRecord> CREATOR = new LocationRecordCreator();
}
