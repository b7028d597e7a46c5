package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ArrayItemCreator implements Parcelable.Creator {
  /**
 * Reads a {@link CaptureStepController} object contents from a {@link Parcel}.
 *
 * @param parcel The parcel to read from.
 * @return The created object.
 */
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    // The loop runs while the position is below the bound returned by readHeader.
    final int start = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 if id 2 is absent; field2 stays null if id 3 is absent.
    int field1 = 0;

    String[] field2 = null;
    while (parcel.dataPosition() < start) {
      final int fieldId = parcel.readInt();
      // Only the low 16 bits select the field; unknown ids are skipped.
      switch ((char) fieldId) {
        case 2: {
          field1 = SafeParcelReader.readInt(parcel, fieldId);
          break;
        }
        case 3: {
          field2 = SafeParcelReader.createStringArray(parcel, fieldId);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(parcel, fieldId);
        }
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, start);
    return new CaptureStepController(
        field1,
        field2);
  }

  /**
   * Returns an array of object to support allocating arrays of the parcelable.
   *
   * @param size The number of objects in the array.
   * @return The created array of objects.
   */
  @Override
  public final Object[] newArray(final int size) {
    return new CaptureStepController[size];
  }
}
