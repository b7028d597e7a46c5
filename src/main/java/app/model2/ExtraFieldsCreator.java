package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a Geometry from strings at ids 2 and 3 and an int at id 4. Absent strings stay null and
 * an absent int stays 0.
 */
public final class ExtraFieldsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String first = null;
        int number = 0;
        String second = null;
        while (in.dataPosition() < end) {
            int commandWord = in.readInt();
            char fieldId = (char) commandWord;
            if (fieldId == '\2') {
                first = SafeParcelReader.createString(in, commandWord);
                continue;
            }
            if (fieldId == '\3') {
                second = SafeParcelReader.createString(in, commandWord);
                continue;
            }
            if (fieldId == '\4') {
                number = SafeParcelReader.readInt(in, commandWord);
                continue;
            }
            // Unknown ids are skipped, and a repeated id keeps its last value.
            SafeParcelReader.skipUnknownField(in, commandWord);
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The int read from id 4 goes first in the constructor.
        return new Geometry(number, first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Geometry[size];
    }
}
