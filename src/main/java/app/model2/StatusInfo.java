/*
 * Writes four ints and a long as one SafeParcel object under ids 1 through 5, in field order.
 * finishObjectHeader fills in the object header's size after the last field.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that StatusCreator reads: it writes each field under the id that the creator reads it from. */
public final class StatusInfo extends AbstractSafeParcelable {
    /**
     * Parcel reads find the creator through this static CREATOR field.
     */
    public static final Parcelable.Creator<StatusInfo> CREATOR = new StatusCreator();

    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long longValue;

    public StatusInfo(int first, int second, int third, int fourth, long longValue) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.longValue = longValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.first);
        SafeParcelWriter.writeInt(parcel, 2, this.second);
        SafeParcelWriter.writeInt(parcel, 3, this.third);
        SafeParcelWriter.writeInt(parcel, 4, this.fourth);
        // The long gets its own id, 5, and an eight-byte value, unlike the four-byte ints written
        // before it.
        SafeParcelWriter.writeLong(parcel, 5, this.longValue);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
