/*
 * Rebuilds an IndexedPointParcelable from a SafeParcel-encoded Parcel. It reads field 1 as an int
 * index and field 2 as a nested PointF, up to the object's end offset.
 */
package app.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PointCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 2 never appears, the record is built with a null point, and a missing field 1
        // leaves the index at 0.
        PointF pointF = null;
        int recordIndex = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                recordIndex = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pointF = SafeParcelReader.createParcelable(parcel, header, PointF.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IndexedPointParcelable(recordIndex, pointF);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IndexedPointParcelable[i];
    }
}
