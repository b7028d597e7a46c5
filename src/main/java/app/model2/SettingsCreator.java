package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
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
                    theme = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\u0003':
                    currentDayPercent = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\u0004':
                    currentNightPercent = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\u0005':
                    dayStartHour = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\u0006':
                    dayEndHour = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\u0007':
                    weekdayStart = SafeParcelReader.readInt(parcel, i);
                    break;
                case '\b':
                    labelsEnabled = SafeParcelReader.readBoolean(parcel, i);
                    break;
                case '\t':
                    language = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingsRecord(theme, currentDayPercent, currentNightPercent, dayStartHour, dayEndHour, weekdayStart, labelsEnabled, language);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SettingsRecord[size];
    }
}
