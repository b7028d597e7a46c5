package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.parceling.FieldReader;

public final class FloatPairCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int recordIndex = 0;
        float y1 = 0.0f;
        float x1 = 0.0f;
        int extraValue = 0;
        int end = FieldReader.readHeader(parcel);
        // The low 16 bits of each header pick the field. Unknown ids are skipped, and absent
        // fields keep their zero defaults.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                recordIndex = FieldReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                x1 = FieldReader.readFloat(parcel, header);
            } else if (fieldId == 3) {
                y1 = FieldReader.readFloat(parcel, header);
            } else if (fieldId != 4) {
                FieldReader.skipField(parcel, header);
            } else {
                extraValue = FieldReader.readInt(parcel, header);
            }
        }
        FieldReader.ensureAtEnd(parcel, end);
        // The constructor takes x1 and y1 first, then recordIndex and extraValue, which differs
        // from the field-id order.
        return new SizeRecord(x1, y1, recordIndex, extraValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SizeRecord[i];
    }
}
