package app.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemCreator implements Parcelable.Creator {
  /**
 * Reads a {@link Contact} object contents from a {@link Parcel}.
 *
 * @param parcel The parcel to read from.
 * @return The created object.
 */
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    // The loop runs while the position is below the bound returned by readHeader.
    final int start = SafeParcelReader.validateObjectHeader(parcel);
    String field1 = null;

    String field2 = null;

    String field3 = null;

    String field4 = null;

    String field5 = null;

    SettingsRecord field6 = null;

    SettingsRecord field7 = null;
    while (parcel.dataPosition() < start) {
      final int fieldId = parcel.readInt();
      // Only the low 16 bits of fieldId choose the field; fields may arrive in any order, and a
      // repeated id keeps the last value.
      switch ((char) fieldId) {
        case 2: {
          field1 = SafeParcelReader.createString(parcel, fieldId);
          break;
        }
        case 3: {
          field2 = SafeParcelReader.createString(parcel, fieldId);
          break;
        }
        case 4: {
          field3 = SafeParcelReader.createString(parcel, fieldId);
          break;
        }
        case 5: {
          field4 = SafeParcelReader.createString(parcel, fieldId);
          break;
        }
        case 6: {
          field5 = SafeParcelReader.createString(parcel, fieldId);
          break;
        }
        case 7: {
          field6 = SafeParcelReader.createParcelable(parcel, fieldId, SettingsRecord.CREATOR);
          break;
        }
        case 8: {
          field7 = SafeParcelReader.createParcelable(parcel, fieldId, SettingsRecord.CREATOR);
          break;
        }
        // Unknown ids are skipped, so parcels carrying extra fields still read.
        default: {
          SafeParcelReader.skipUnknownField(parcel, fieldId);
        }
      }
    }
    // Runs only after the loop has consumed every field up to the bound.
    SafeParcelReader.ensureAtEnd(parcel, start);
    // Ids 2 to 8 map to constructor arguments in order; absent fields stay null.
    return new Contact(
        field1,
        field2,
        field3,
        field4,
        field5,
        field6,
        field7);
  }

  /**
   * Returns an array of object to support allocating arrays of the parcelable.
   *
   * @param size The number of objects in the array.
   * @return The created array of objects.
   */
  @Override
  public final Object[] newArray(final int size) {
    return new Contact[size];
  }
}
