/*
 * Rebuilds a PollUpdateEvent from a Parcel written as a run of tagged fields. createFromParcel
 * reads field headers until it reaches the end offset that ParcelReader.beginHeader returns, and
 * stores each known field in a local. It then closes the object with finishHeader and passes all
 * six values to the constructor. A field that never appears keeps its default of null, false or 0.
 */
package app.results;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ResultBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int size = ParcelReader.beginHeader(in);
        ResultSettings resultSettings = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int[] firstValues = null;
        int count = 0;
        int[] secondValues = null;
        // Fields may come in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (in.dataPosition() < size) {
            int readHeader = in.readInt();
            // Casting to char keeps the low 16 bits of the header, and those select the field. The
            // full header still goes to each reader.
            switch ((char) readHeader) {
                case 1:
                    resultSettings = ParcelReader.readParcelable(in, readHeader, ResultSettings.CREATOR);
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean(in, readHeader);
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean(in, readHeader);
                    break;
                case 4:
                    // The declared size lets the reader jump to the end of the field after
                    // createIntArray, whatever that call consumed. For example, data at position
                    // 100 with size 12 leaves the parcel at 112. A size of 0 gives a null array,
                    // not an empty one.
                    int readSize = ParcelReader.readSize(in, readHeader);
                    int dataPosition = in.dataPosition();
                    if (readSize == 0) {
                        firstValues = null;
                        break;
                    } else {
                        int[] createIntArray = in.createIntArray();
                        in.setDataPosition(dataPosition + readSize);
                        firstValues = createIntArray;
                        break;
                    }
                case 5:
                    count = ParcelReader.readInt(in, readHeader);
                    break;
                case 6:
                    // The second int array uses the same size-then-jump handling as field 4.
                    int readSize2 = ParcelReader.readSize(in, readHeader);
                    int dataPosition2 = in.dataPosition();
                    if (readSize2 == 0) {
                        secondValues = null;
                        break;
                    } else {
                        int[] createIntArray2 = in.createIntArray();
                        in.setDataPosition(dataPosition2 + readSize2);
                        secondValues = createIntArray2;
                        break;
                    }
                default:
                    // Only ids 1 to 6 are handled. Any other id is skipped so the loop moves on to
                    // the next header.
                    ParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(in, size);
        return new PollUpdateEvent(resultSettings, firstFlag, secondFlag, firstValues, count, secondValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PollUpdateEvent[size];
    }
}
