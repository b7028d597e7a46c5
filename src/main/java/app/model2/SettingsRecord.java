/*
 * Writes a settings object as one SafeParcel: six ints, a boolean and a string under ids 2 through
 * 9, between a begin call and a finish call that set the object's size. The ints and the boolean
 * are always written; only the string can be absent.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The parcelable that SettingsCreator reads: it writes each field under the id that the creator reads it from. */
public final class SettingsRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsRecord> CREATOR = new SettingsCreator();

    public final int theme;
    public final int currentDayPercent;
    public final int currentNightPercent;
    public final int dayStartHour;
    public final int dayEndHour;
    public final int weekdayStart;
    public final boolean labelsEnabled;
    public final String language;

    public SettingsRecord(int theme, int currentDayPercent, int currentNightPercent, int dayStartHour, int dayEndHour, int weekdayStart, boolean labelsEnabled, String language) {
        this.theme = theme;
        this.currentDayPercent = currentDayPercent;
        this.currentNightPercent = currentNightPercent;
        this.dayStartHour = dayStartHour;
        this.dayEndHour = dayEndHour;
        this.weekdayStart = weekdayStart;
        this.labelsEnabled = labelsEnabled;
        this.language = language;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2 and follow declaration order, one id per field, so a reader can find or
        // skip each field on its own.
        SafeParcelWriter.writeInt(parcel, 2, this.theme);
        SafeParcelWriter.writeInt(parcel, 3, this.currentDayPercent);
        SafeParcelWriter.writeInt(parcel, 4, this.currentNightPercent);
        SafeParcelWriter.writeInt(parcel, 5, this.dayStartHour);
        SafeParcelWriter.writeInt(parcel, 6, this.dayEndHour);
        SafeParcelWriter.writeInt(parcel, 7, this.weekdayStart);
        SafeParcelWriter.writeBoolean(parcel, 8, this.labelsEnabled);
        // A null language is left out instead of written as null, so it reads back as whatever
        // default the reader uses.
        SafeParcelWriter.writeString(parcel, 9, this.language, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
