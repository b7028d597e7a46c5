package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.h2_2;
import parcels.ParcelableBase;

/**
 * Eight fields written under ids 1 to 8 in field order. The six ints use ids 1 to 6, the flag uses
 * 7 and the text uses 8.
 */
public final class SixFieldParcel extends ParcelableBase {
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
        // The value returned by this opening call is passed to the closing call at the end.
        int start = h2_2.H(out, 20293);
        h2_2.z(out, 1, this.first);
        h2_2.z(out, 2, this.second);
        h2_2.z(out, 3, this.third);
        h2_2.z(out, 4, this.fourth);
        h2_2.z(out, 5, this.fifth);
        h2_2.z(out, 6, this.sixth);
        // Reordering these ids changes the written layout.
        h2_2.r(out, 7, this.flag);
        h2_2.D(out, 8, this.text);
        h2_2.K(out, start);
    }
}
