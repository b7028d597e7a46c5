package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelReader;

/**
 * Builds a Review from ids 2 and 3; an absent id leaves that string null.
 */
public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String first = null;
        String second = null;
        while (in.dataPosition() < end) {
            int commandWord = in.readInt();
            // The id is the low 16 bits of the command word.
            char fieldId = (char) commandWord;
            if (fieldId == '\2') {
                first = ParcelReader.readString(in, commandWord);
                continue;
            }
            if (fieldId == '\3') {
                second = ParcelReader.readString(in, commandWord);
                continue;
            }
            // Unknown ids are skipped, and a repeated id keeps its last value.
            ParcelReader.skipField(in, commandWord);
        }
        ParcelReader.checkEnd(in, end);
        return new Review(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Review[size];
    }
}
