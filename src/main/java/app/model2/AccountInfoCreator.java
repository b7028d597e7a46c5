/*
 * Turns a parcel in the SafeParcel layout back into an AccountInfo. createFromParcel walks the
 * field headers up to the object's end, keeps the fields it knows and skips the rest, then builds
 * the object in one constructor call. newArray serves the array half of the Parcelable contract.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a AccountInfo from the ids its writeToParcel writes (2 code, 3 title, 4 subtitle, 5 note); an absent id leaves its
 * field at the default.
 */
public final class AccountInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String title = null;
        String subtitle = null;
        String note = null;
        // Ids may arrive in any order and may repeat; a later copy of an id overwrites the value
        // read earlier.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    note = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the reads did not stop exactly at the end that validateObjectHeader
        // returned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountInfo(code, title, subtitle, note);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountInfo[size];
    }
}
