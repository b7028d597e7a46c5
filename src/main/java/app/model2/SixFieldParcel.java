/*
 * Parcelable holding six ints, a boolean and a string, written in SafeParcelable format with field
 * ids 1 to 8 in declaration order.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SixFieldParcel extends AbstractSafeParcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, so the field ids written below are
     * the layout it has to read.
     */
    public static final Parcelable.Creator<SixFieldParcel> CREATOR = new SixFieldParcelCreator();
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;
    public final boolean flag;
    public final String text;

    public SixFieldParcel(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag, String text) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Reserves the header and returns the offset where the object's size will be patched in
        // later.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.first);
        SafeParcelWriter.writeInt(out, 2, this.second);
        SafeParcelWriter.writeInt(out, 3, this.third);
        SafeParcelWriter.writeInt(out, 4, this.fourth);
        SafeParcelWriter.writeInt(out, 5, this.fifth);
        SafeParcelWriter.writeInt(out, 6, this.sixth);
        // The boolean is written as field id 7, after the six int fields that take ids 1 to 6.
        SafeParcelWriter.writeBoolean(out, 7, this.flag);
        // With writeNull false, a null text writes nothing, so no field 8 appears in the parcel.
        SafeParcelWriter.writeString(out, 8, this.text, false);
        // Fills in the reserved header with the number of bytes written since start; if this call
        // is left out, readers cannot find the object's end.
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
