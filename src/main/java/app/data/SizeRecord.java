package app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel field numbers 1 to 4 must match those read by FloatPairCreator.
 */
public final class SizeRecord extends parcels.BaseParcelable {
    public static final Parcelable.Creator<SizeRecord> CREATOR = new FloatPairCreator();
    public final float scaleX;
    public final float scaleY;
    public final int index;
    public final int mode;

    public SizeRecord(float scaleX, float scaleY, int index, int mode) {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.mode = mode;
    }

    /**
     * index is written first as field 1, although the constructor takes it third. Keep the numbers
     * stable.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = androidx.compose.ui.platform.h2_2.H(dest, 20293);
        androidx.compose.ui.platform.h2_2.z(dest, 1, index);
        androidx.compose.ui.platform.h2_2.w(dest, 2, scaleX);
        androidx.compose.ui.platform.h2_2.w(dest, 3, scaleY);
        androidx.compose.ui.platform.h2_2.z(dest, 4, mode);
        androidx.compose.ui.platform.h2_2.K(dest, start);
    }
}
