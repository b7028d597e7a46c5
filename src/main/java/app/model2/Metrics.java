/*
 * Writes four ints and a long as one SafeParcel object. beginObjectHeader reserves the size slot
 * and finishObjectHeader fills it after the fields, so these two calls must bracket every field
 * write.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that MetricsCreator reads: it writes each field under the id that the creator reads it from. */
public final class Metrics extends AbstractSafeParcelable {
    /**
     * Parcel readers find the creator through this static CREATOR field.
     */
    public static final Parcelable.Creator<Metrics> CREATOR = new MetricsCreator();

    public final int itemCount;
    public final int maxRetries;
    public final int retryDelayMs;
    public final int timeoutMs;
    public final long lastSyncAt;

    public Metrics(int itemCount, int maxRetries, int retryDelayMs, int timeoutMs, long lastSyncAt) {
        this.itemCount = itemCount;
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
        this.timeoutMs = timeoutMs;
        this.lastSyncAt = lastSyncAt;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2 and follow field order. Ints and longs are always written, so a reader
        // finds every id even when its value is zero.
        SafeParcelWriter.writeInt(parcel, 2, this.itemCount);
        SafeParcelWriter.writeInt(parcel, 3, this.maxRetries);
        SafeParcelWriter.writeInt(parcel, 4, this.retryDelayMs);
        SafeParcelWriter.writeInt(parcel, 5, this.timeoutMs);
        SafeParcelWriter.writeLong(parcel, 6, this.lastSyncAt);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
