/*
 * Rebuilds a Viewport from a SafeParcelable Parcel, using the strings at field ids 2 and 3.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String first = null;
        String second = null;
        while (in.dataPosition() < end) {
            int commandWord = in.readInt();
            // The field id is the low 16 bits of the header word.
            char fieldId = (char) commandWord;
            if (fieldId == '\2') {
                first = SafeParcelReader.createString(in, commandWord);
                continue;
            }
            if (fieldId == '\3') {
                second = SafeParcelReader.createString(in, commandWord);
                continue;
            }
            // Any other id, including 1, is skipped; for example, a parcel holding only field 3
            // gives Viewport(null, that string).
            SafeParcelReader.skipUnknownField(in, commandWord);
        }
        // Throws if the read position did not land exactly on the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new Viewport(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Viewport[size];
    }
}
