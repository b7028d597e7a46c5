package app.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.parceling.FieldReader;

public final class PointCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = FieldReader.readHeader(parcel);
        PointF pointF = null;
        int recordIndex = 0;
        // Reads tagged fields up to end; the low 16 bits of each header pick the field, and
        // unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                recordIndex = FieldReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                FieldReader.skipField(parcel, header);
            } else {
                // pointF stays null when field 2 is absent.
                pointF = FieldReader.readParcelable(parcel, header, PointF.CREATOR);
            }
        }
        FieldReader.ensureAtEnd(parcel, end);
        return new IndexedPointParcelable(recordIndex, pointF);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IndexedPointParcelable[i];
    }
}
