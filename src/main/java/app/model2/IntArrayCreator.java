/*
 * Rebuilds an IntStringArrayParcel from a SafeParcelable-format Parcel. It reads an int count
 * under field id 1 and a string array under field id 2; fields that are absent keep their defaults
 * of 0 and null.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p0) {
        int end = SafeParcelReader.validateObjectHeader(p0);
        int count = 0;
        String[] tags = null;
        while (p0.dataPosition() < end) {
            int commandWord = p0.readInt();
            // The low 16 bits of the header word hold the field id; the rest of the word is passed
            // to the reader, which uses it to find the field's size.
            char fieldId = (char) commandWord;
            if (fieldId == '\1') {
                count = SafeParcelReader.readInt(p0, commandWord);
                continue;
            }
            if (fieldId == '\2') {
                tags = SafeParcelReader.createStringArray(p0, commandWord);
                continue;
            }
            // Unknown ids are skipped, so a parcel that carries extra fields still reads.
            SafeParcelReader.skipUnknownField(p0, commandWord);
        }
        // Throws if the read position did not finish exactly at the object's end.
        SafeParcelReader.ensureAtEnd(p0, end);
        return new IntStringArrayParcel(count, tags);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntStringArrayParcel[size];
    }
}
