/*
 * Writes seven strings as one SafeParcel object under ids 1 through 7, in field order.
 * finishObjectHeader fills in the size that beginObjectHeader reserved, which lets a reader skip
 * the object or check its end.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that SevenFieldCreator reads: it writes each field under the id that the creator reads it from. */
public final class SevenStringParcel extends AbstractSafeParcelable {
    /**
     * Android looks up this static field by name when it reads the class from a parcel.
     */
    public static final Parcelable.Creator<SevenStringParcel> CREATOR = new SevenFieldCreator();

    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;

    public SevenStringParcel(String field1, String field2, String field3, String field4, String field5, String field6, String field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false omits each null field instead of writing a null marker, so an object with
        // seven nulls writes only its header.
        SafeParcelWriter.writeString(parcel, 1, this.field1, false);
        SafeParcelWriter.writeString(parcel, 2, this.field2, false);
        SafeParcelWriter.writeString(parcel, 3, this.field3, false);
        SafeParcelWriter.writeString(parcel, 4, this.field4, false);
        SafeParcelWriter.writeString(parcel, 5, this.field5, false);
        SafeParcelWriter.writeString(parcel, 6, this.field6, false);
        SafeParcelWriter.writeString(parcel, 7, this.field7, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
