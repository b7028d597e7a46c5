/*
 * Reads a LabelPair back from a SafeParcel. Both strings start as null, and a field its writer
 * left out stays null, so the constructor may receive null for either one.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a LabelPair from the ids its writeToParcel writes (1 first, 2 second); an absent id leaves its
 * field at the default.
 */
public final class LabelPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the header's low 16 bits, the field id, choose the case. Unknown ids are
            // skipped by their recorded size, so a parcel with extra fields still reads.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LabelPair[size];
    }
}
