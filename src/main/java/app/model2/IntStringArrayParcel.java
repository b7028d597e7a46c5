package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.h2_2;
import parcels.ParcelableBase;

public final class IntStringArrayParcel extends ParcelableBase {
    /**
     * Ids 1 and 2 below match those IntArrayCreator reads. Changing one side alone makes the
     * reader skip the field and use its default.
     */
    public static final Parcelable.Creator<IntStringArrayParcel> CREATOR = new IntArrayCreator();
    public final int count;
    public final String[] tags;

    public IntStringArrayParcel(int count, String[] tags) {
        this.count = count;
        this.tags = tags;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int position = h2_2.H(out, 20293);
        h2_2.z(out, 1, this.count);
        h2_2.E(out, 2, this.tags);
        h2_2.K(out, position);
    }
}
