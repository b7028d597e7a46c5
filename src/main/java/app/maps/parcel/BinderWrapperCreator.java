/*
 * Rebuilds a BinderWrapper from a SafeParcel by reading fields up to the object's end offset,
 * keeping the binder from field 2 and skipping every other field id.
 */
package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable helper for {@link BinderWrapper}. */
public final class BinderWrapperCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    IBinder iBinder = null;

    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Casting the header to char keeps its low 16 bits, which hold the field id. Unknown ids are
    // skipped by their size, so extra fields from a newer writer do not stop the read.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\002':
          iBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // If field 2 was absent, iBinder is still null and is passed to the constructor as it is.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new BinderWrapper(iBinder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BinderWrapper[size];
  }
}
