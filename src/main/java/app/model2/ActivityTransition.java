package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.h2_2;

import safeparcel.BaseParcelable;

public final class ActivityTransition extends BaseParcelable {
    public static final Parcelable.Creator<ActivityTransition> CREATOR = new MetricsCreator();
    /**
     * level is the only field that stays mutable after construction.
     */
    public int level;
    public final int start;
    public final int end;
    public final long timestampMillis;
    public final int flags;

    /**
     * flags precedes timestampMillis in the arguments but follows it on the wire, at tag 6 versus
     * tag 5.
     */
    public ActivityTransition(int level, int start, int end, int flags, long timestampMillis) {
        this.level = level;
        this.start = start;
        this.end = end;
        this.timestampMillis = timestampMillis;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        int header = h2_2.H(parcel, 20293);
        h2_2.z(parcel, 2, this.level);
        h2_2.z(parcel, 3, this.start);
        h2_2.z(parcel, 4, this.end);
        h2_2.A(parcel, 5, this.timestampMillis);
        h2_2.z(parcel, 6, this.flags);
        h2_2.K(parcel, header);
    }
}
