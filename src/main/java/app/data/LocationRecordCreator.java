/*
 * Rebuilds a LocationRecord from SafeParcel data. It reads field headers until the object's end
 * position, stores each known field id and skips the others. It then checks that reading stopped
 * at that end.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these zero defaults.
        int width = 0;
        int height = 0;
        int depth = 0;
        int flags = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, which hold the field id. Ids 2 to 6
            // mirror LocationRecord.writeToParcel.
            switch ((char) header) {
                case 2:
                    width = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    depth = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    timestamp = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flags = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping fields with other ids lets parsing continue past them instead of
                    // failing.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        // flags is passed before timestamp, matching the constructor's parameter order.
        LocationRecord locationRecord = new LocationRecord(width, height, depth, flags, timestamp);
        return locationRecord;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an empty array of the requested length, as Parcelable.Creator requires.
        return new LocationRecord[i];
    }
}
