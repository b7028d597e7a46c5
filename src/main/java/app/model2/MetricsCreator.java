package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelReader;

public final class MetricsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int itemCount = 0;
        int maxRetries = 0;
        int retryDelayMs = 0;
        int timeoutMs = 0;
        long lastSyncAt = 0L;
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            char num = (char) pos;
            if (num == '\u0002') {
                itemCount = ParcelReader.readInt(parcel, pos);
            } else if (num == '\u0003') {
                maxRetries = ParcelReader.readInt(parcel, pos);
            } else if (num == '\u0004') {
                retryDelayMs = ParcelReader.readInt(parcel, pos);
            } else if (num == '\u0005') {
                timeoutMs = ParcelReader.readInt(parcel, pos);
            } else if (num != '\u0006') {
                ParcelReader.skipUnknown(parcel, pos);
            } else {
                lastSyncAt = ParcelReader.readLong(parcel, pos);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new Metrics(itemCount, maxRetries, retryDelayMs, timeoutMs, lastSyncAt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Metrics[size];
    }
}
