/*
 * Reads an ErrorStatus back from a parcel. The loop takes each field header until the object's
 * end, reads the ids it knows into locals and skips unknown ones, so a parcel with extra fields
 * still reads.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a ErrorStatus from the ids its writeToParcel writes (1 code, 2 message); an absent id leaves its
 * field at the default.
 */
public final class ErrorStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id. The reader
            // calls take the whole header so they can find the field's size.
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ErrorStatus(code, message);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorStatus[size];
    }
}
