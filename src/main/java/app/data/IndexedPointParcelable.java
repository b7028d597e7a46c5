/*
 * Carries an integer index together with a PointF across an Android Parcel as safe-parcel fields 1
 * and 2; CREATOR, a PointCreator, handles reading instances back.
 */
package app.data;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IndexedPointParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IndexedPointParcelable> CREATOR = new PointCreator();

    public final int index;

    public final PointF point;

    public IndexedPointParcelable(int index, PointF point) {
        this.index = index;
        this.point = point;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position lets finishObjectHeader go back and write the object's total
        // length once both fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.index);
        // With false, a null point writes no field at all instead of an explicit null entry.
        SafeParcelWriter.writeParcelable(parcel, 2, this.point, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
