/*
 * For transaction code 1, reads a StreetViewPanoramaOrientation for a panorama click and hands it
 * to onStreetViewPanoramaClick on the listener of the StreetViewClickCallback this object must be.
 * Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.StreetViewClickCallback;

public abstract class StreetViewClickListenerStub extends RemoteStub {
  public StreetViewClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) ParcelHelper.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
    // The parcel is finished before the callback, and any other subclass fails at the
    // StreetViewClickCallback cast.
    ParcelHelper.finish(data);
    ((StreetViewClickCallback) this).listener.onStreetViewPanoramaClick(orientation);
    // The caller sees success once the listener has returned.
    reply.writeNoException();
    return true;
  }
}
