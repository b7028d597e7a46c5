/*
 * Rebuilds a SevenStringParcel from a SafeParcelable-format Parcel. Field ids 1 to 7 each hold one
 * string and are passed to the constructor in id order. A field that is missing stays null, and a
 * field that repeats keeps its last value.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SevenFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads the object header and returns the absolute end position of this object's data.
        int end = SafeParcelReader.validateObjectHeader(in);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        while (in.dataPosition() < end) {
            int commandWord = in.readInt();
            // Casting to char keeps the low 16 bits, which is the field id; the full word still
            // goes to the readers so they can find the field's size.
            char fieldId = (char) commandWord;
            switch (fieldId) {
                case 1:
                    field1 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(in, commandWord);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(in, commandWord);
                    break;
                // Ids outside 1 to 7 are skipped; for example, an id of 9 is passed over and
                // reading moves on to the next field.
                default:
                    SafeParcelReader.skipUnknownField(in, commandWord);
                    break;
            }
        }
        // Throws if reading overran or stopped short of the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new SevenStringParcel(field1, field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SevenStringParcel[size];
    }
}
