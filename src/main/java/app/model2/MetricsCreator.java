package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetricsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int itemCount = 0;
        int maxRetries = 0;
        int retryDelayMs = 0;
        int timeoutMs = 0;
        long lastSyncAt = 0L;
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            char num = (char) pos;
            if (num == '\u0002') {
                itemCount = SafeParcelReader.readInt(parcel, pos);
            } else if (num == '\u0003') {
                maxRetries = SafeParcelReader.readInt(parcel, pos);
            } else if (num == '\u0004') {
                retryDelayMs = SafeParcelReader.readInt(parcel, pos);
            } else if (num == '\u0005') {
                timeoutMs = SafeParcelReader.readInt(parcel, pos);
            } else if (num != '\u0006') {
                SafeParcelReader.skipUnknownField(parcel, pos);
            } else {
                lastSyncAt = SafeParcelReader.readLong(parcel, pos);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Metrics(itemCount, maxRetries, retryDelayMs, timeoutMs, lastSyncAt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Metrics[size];
    }
}
