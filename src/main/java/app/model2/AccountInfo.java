/*
 * Parcelable record of an int code and three strings. It is written in SafeParcel format, and
 * AccountInfoCreator is its CREATOR for reading it back.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AccountInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator();

    public int code;

    public String note;

    public String subtitle;

    public String title;

    /**
     * The no-argument constructor leaves code at 0 and all three strings null.
     */
    public AccountInfo() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 to 5 tie each value to its slot, not the declaration order: title is id 3
        // and note is id 5, so a reader must use the same ids.
        SafeParcelWriter.writeInt(parcel, 2, code);
        // With false, a null string is left out of the parcel rather than written as an explicit
        // null.
        SafeParcelWriter.writeString(parcel, 3, title, false);
        SafeParcelWriter.writeString(parcel, 4, subtitle, false);
        SafeParcelWriter.writeString(parcel, 5, note, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }

    public AccountInfo(int code, String title, String subtitle, String note) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
    }
}
