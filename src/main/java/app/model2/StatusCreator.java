package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    first = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    second = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    third = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0004':
                    fourth = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusInfo(first, second, third, fourth, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusInfo[size];
    }
}
