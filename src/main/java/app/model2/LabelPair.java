package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.compose.ui.platform.ParcelWriter;
import app.parcel.BaseParcelable;

public final class LabelPair extends BaseParcelable {

    public static final Parcelable.Creator<LabelPair> CREATOR = new LabelPairCreator();

    public final String first;

    public final String second;

    /**
     * Both strings are final, so a pair cannot change after it is built.
     */
    public LabelPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Ids here start at 1: first is written as 1 and second as 2.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, first);
        ParcelWriter.writeString(parcel, 2, second);
        ParcelWriter.finishHeader(parcel, pos);
    }
}
