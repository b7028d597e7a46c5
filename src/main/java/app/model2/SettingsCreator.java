package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.ParcelReader;

public final class SettingsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int theme = 0;
        int currentDayPercent = 0;
        int currentNightPercent = 0;
        int dayStartHour = 0;
        int dayEndHour = 0;
        int weekdayStart = 0;
        boolean labelsEnabled = false;
        String language = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            switch ((char) i) {
                case '\u0002':
                    theme = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0003':
                    currentDayPercent = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0004':
                    currentNightPercent = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0005':
                    dayStartHour = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0006':
                    dayEndHour = ParcelReader.readInt(parcel, i);
                    break;
                case '\u0007':
                    weekdayStart = ParcelReader.readInt(parcel, i);
                    break;
                case '\b':
                    labelsEnabled = ParcelReader.readBoolean(parcel, i);
                    break;
                case '\t':
                    language = ParcelReader.readString(parcel, i);
                    break;
                default:
                    ParcelReader.skipUnknown(parcel, i);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new SettingsRecord(theme, currentDayPercent, currentNightPercent, dayStartHour, dayEndHour, weekdayStart, labelsEnabled, language);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SettingsRecord[size];
    }
}
