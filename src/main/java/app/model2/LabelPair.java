/*
 * Immutable pair of strings that writes itself in SafeParcel format, with LabelPairCreator as its
 * CREATOR.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LabelPair extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LabelPair> CREATOR = new LabelPairCreator();

    public final String first;

    public final String second;

    public LabelPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 1 here. Passing false means a null string is omitted from the parcel
        // instead of being written as an explicit null, so a reader sees the field as absent.
        SafeParcelWriter.writeString(parcel, 1, first, false);
        SafeParcelWriter.writeString(parcel, 2, second, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
