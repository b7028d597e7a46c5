package app.maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.platform.h2_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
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
    // Field numbers 2, 3 and 4 must stay in step with the cases in PlaceLocationCreator, or values
    // land in the wrong field on read.
    int header = h2_2.H(parcel, 20293);
    h2_2.C(parcel, 2, position, flags);
    h2_2.D(parcel, 3, panoId);
    h2_2.D(parcel, 4, label);
    h2_2.K(parcel, header);
  }
}
