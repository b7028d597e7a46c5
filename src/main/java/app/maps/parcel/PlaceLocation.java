/*
 * A parcelable holding a LatLng position and two strings, panoId and label. They are written as
 * SafeParcel fields 2, 3 and 4, and PlaceLocationCreator reads them back using the same ids.
 */
package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

/** A place at a {@link LatLng} with two string values. */
public final class PlaceLocation extends AbstractSafeParcelable {
  public final LatLng position;

  public final String panoId;

  public final String label;

  public PlaceLocation(
      LatLng latLng,
      String pano,
      String label) {
    this.position = latLng;
    this.panoId = pano;
    this.label = label;
  }

  public static final Parcelable.Creator<PlaceLocation> CREATOR = new PlaceLocationCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // position is written as a nested parcelable, and flags are passed through to it. The false
    // argument means a null value writes no field, so the reader then gets null.
    SafeParcelWriter.writeParcelable(parcel, 2, position, flags, false);
    SafeParcelWriter.writeString(parcel, 3, panoId, false);
    SafeParcelWriter.writeString(parcel, 4, label, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
