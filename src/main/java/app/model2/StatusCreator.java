package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    first = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    second = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    third = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0004':
                    fourth = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    longValue = ParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StatusInfo(first, second, third, fourth, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusInfo[size];
    }
}
