/*
 * Rebuilds a ScheduleEntry from a tagged-field Parcel: a Bundle, a LoadResultType array, an int
 * counter and a nested PollUpdateEvent. It uses the same header-driven loop as
 * ResultBundleCreator, and any field that is absent stays null or 0.
 */
package app.results;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import core.LoadResultType;
import parcel.ParcelReader;

public final class ResultStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = ParcelReader.beginHeader(in);
        Bundle bundle = null;
        LoadResultType[] resultTypeArr = null;
        PollUpdateEvent pollUpdateEvent = null;
        int counter = 0;
        while (in.dataPosition() < size) {
            int readHeader = in.readInt();
            // As in ResultBundleCreator, the low 16 bits of the header pick the field, and a
            // repeated id overwrites the earlier value.
            switch ((char) readHeader) {
                case 1:
                    bundle = ParcelReader.readBundle(in, readHeader);
                    break;
                case 2:
                    resultTypeArr = ParcelReader.readTypedArray(in, readHeader, LoadResultType.CREATOR);
                    break;
                case 3:
                    counter = ParcelReader.readInt(in, readHeader);
                    break;
                case 4:
                    // The nested event is decoded with PollUpdateEvent.CREATOR. If this field is
                    // absent, the entry is built with a null event.
                    pollUpdateEvent = ParcelReader.readParcelable(in, readHeader, PollUpdateEvent.CREATOR);
                    break;
                default:
                    // Ids above 4 are skipped rather than stopping the loop.
                    ParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(in, size);
        return new ScheduleEntry(bundle, resultTypeArr, counter, pollUpdateEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScheduleEntry[size];
    }
}
