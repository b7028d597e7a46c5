/*
 * Reads a SixFieldParcel back from a SafeParcel. Six ints, a boolean and a string are read under
 * ids 1 through 8 into locals that start at default values, then passed to one constructor call.
 * Unknown ids are skipped, and the read must end exactly at the object's end.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a SixFieldParcel from the ids its writeToParcel writes (1 first, 2 second, 3 third, 4 fourth, 5 fifth, 6 sixth, 7 flag, 8 text); an absent id leaves its
 * field at the default.
 */
public final class SixFieldParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each absent id keeps its default: an int stays 0, flag stays false and text stays null.
        // A parcel holding only ids 1 and 8 therefore gives zeros and false for everything else.
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        int fifth = 0;
        int sixth = 0;
        boolean flag = false;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    // readBoolean reads the field's int value and treats any nonzero value as
                    // true.
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SixFieldParcel(first, second, third, fourth, fifth, sixth, flag, text);
    }

    @Override
    public final Object[] newArray(int size) {
        // The elements start as null, and the array's runtime type is SixFieldParcel[].
        return new SixFieldParcel[size];
    }
}
