package app.data;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.h2_2;
import app.parcel.BaseParcelable;

/**
 * Parcelable pair of an int index and a PointF.
 */
public final class IndexedPointParcelable extends BaseParcelable {
    public static final Parcelable.Creator<IndexedPointParcelable> CREATOR = new PointCreator();

    public final int index;

    public final PointF point;

    public IndexedPointParcelable(int index, PointF point) {
        this.index = index;
        this.point = point;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Keep the field writes, numbered 1 and 2, between this call and the one given
        // headerStart.
        int headerStart = h2_2.H(parcel, 20293);
        h2_2.z(parcel, 1, this.index);
        h2_2.C(parcel, 2, this.point, flags);
        h2_2.K(parcel, headerStart);
    }
}
