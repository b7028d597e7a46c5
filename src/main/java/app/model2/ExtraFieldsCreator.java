package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelReader;

/**
 * Builds a Geometry from strings at ids 2 and 3 and an int at id 4. Absent strings stay null and
 * an absent int stays 0.
 */
public final class ExtraFieldsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        int number = 0;
        String second = null;
        while (in.dataPosition() < end) {
            int commandWord = in.readInt();
            char fieldId = (char) commandWord;
            if (fieldId == '\2') {
                first = ParcelReader.readString(in, commandWord);
                continue;
            }
            if (fieldId == '\3') {
                second = ParcelReader.readString(in, commandWord);
                continue;
            }
            if (fieldId == '\4') {
                number = ParcelReader.readInt(in, commandWord);
                continue;
            }
            // Unknown ids are skipped, and a repeated id keeps its last value.
            ParcelReader.skipField(in, commandWord);
        }
        ParcelReader.checkEnd(in, end);
        // The int read from id 4 goes first in the constructor.
        return new Geometry(number, first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Geometry[size];
    }
}
