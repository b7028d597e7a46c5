/*
 * Writes two strings as one SafeParcel object under ids 2 and 3. finishObjectHeader fills in the
 * object's size once both are written.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that StringPairCreator reads: it writes each field under the id that the creator reads it from. */
public final class Review extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Review> CREATOR = new StringPairCreator();

    public final String first;
    public final String second;

    public Review(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null string is not written at all, so a reader sees that id as
        // absent.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
