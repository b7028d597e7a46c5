/*
 * Parcelable record of two floats and two ints, written in SafeParcel format with index under id
 * 1, the floats under 2 and 3, and mode under 4.
 */
package app.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class SizeRecord extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    /**
     * Reading goes through FloatPairCreator, which has to use the same ids as writeToParcel.
     */
    public static final Parcelable.Creator<SizeRecord> CREATOR = new FloatPairCreator();
    public final float scaleX;
    public final float scaleY;
    public final int index;
    public final int mode;

    /**
     * Parameter order puts both floats first, while the parcel writes index first.
     */
    public SizeRecord(float scaleX, float scaleY, int index, int mode) {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.mode = mode;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, index);
        SafeParcelWriter.writeFloat(dest, 2, scaleX);
        SafeParcelWriter.writeFloat(dest, 3, scaleY);
        SafeParcelWriter.writeInt(dest, 4, mode);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
