/*
 * Carries one transition record of five numbers and writes it into a Parcel in the safe-parcel
 * field format, with a separate creator object handling the read side. Only level can be
 * reassigned after construction; the other four fields are final.
 */
package app.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ActivityTransition extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityTransition> CREATOR = new MetricsCreator();
    public int level;
    public final int start;
    public final int end;
    public final long timestampMillis;
    public final int flags;

    public ActivityTransition(int level, int start, int end, int flags, long timestampMillis) {
        this.level = level;
        this.start = start;
        this.end = end;
        this.timestampMillis = timestampMillis;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // Field ids 2 to 6 form the wire layout and id 1 is never written; finishObjectHeader
        // fills in the size slot that beginObjectHeader reserved, so every write must sit between
        // the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.level);
        SafeParcelWriter.writeInt(parcel, 3, this.start);
        SafeParcelWriter.writeInt(parcel, 4, this.end);
        SafeParcelWriter.writeLong(parcel, 5, this.timestampMillis);
        SafeParcelWriter.writeInt(parcel, 6, this.flags);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
