/*
 * Rebuilds a SizeRecord from a SafeParcel-encoded Parcel by reading tagged fields up to the
 * object's end offset, then checking that the read stopped exactly at that offset.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FloatPairCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A field absent from the parcel keeps its zero default.
        int recordIndex = 0;
        float y1 = 0.0f;
        float x1 = 0.0f;
        int extraValue = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                recordIndex = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                x1 = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 3) {
                y1 = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId != 4) {
                // Ids outside 1 to 4 are skipped, so a parcel with extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                extraValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 2 becomes the first constructor argument and field 1 the third, so the argument
        // order differs from the id order.
        return new SizeRecord(x1, y1, recordIndex, extraValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SizeRecord[i];
    }
}
