/*
 * Writes three fields as one SafeParcel object. The object header records the total size, so a
 * reader can skip the whole object or stop at its end.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that ExtraFieldsCreator reads: it writes each field under the id that the creator reads it from. */
public final class Geometry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Geometry> CREATOR = new ExtraFieldsCreator();

    public final int number;
    public final String first;
    public final String second;

    public Geometry(int number, String first, String second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The ids do not follow constructor order: first is 2, second is 3 and number is 4.
        // Passing false leaves a null string out of the parcel instead of writing it as null.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeInt(parcel, 4, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
