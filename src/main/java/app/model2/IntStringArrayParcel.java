/*
 * Parcelable holding an int count and a string array, written in SafeParcelable format with field
 * ids 1 and 2, which are the ids IntArrayCreator reads.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntStringArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntStringArrayParcel> CREATOR = new IntArrayCreator();
    public final int count;
    public final String[] tags;

    public IntStringArrayParcel(int count, String[] tags) {
        this.count = count;
        this.tags = tags;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Reserves the object header and returns its position so the size can be filled in by
        // finishObjectHeader.
        int position = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.count);
        // With writeNull false, a null tags array writes no field, so the reader leaves tags null.
        SafeParcelWriter.writeStringArray(out, 2, this.tags, false);
        SafeParcelWriter.finishObjectHeader(out, position);
    }
}
