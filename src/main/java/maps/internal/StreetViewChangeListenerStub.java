/*
 * For transaction code 1, reads a StreetViewPanoramaLocation, finishes the data parcel and passes
 * the location to onStreetViewPanoramaChange on the listener of the StreetViewPositionCallback
 * this object must be. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.StreetViewPositionCallback;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class StreetViewChangeListenerStub extends RemoteStub {
  public StreetViewChangeListenerStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    StreetViewPanoramaLocation streetViewLocation = (StreetViewPanoramaLocation) ParcelHelper.readParcelable(data, StreetViewPanoramaLocation.CREATOR);
    // The location is fully read before the listener runs, so the listener does not depend on the
    // data parcel.
    ParcelHelper.finish(data);
    ((StreetViewPositionCallback) this).listener.onStreetViewPanoramaChange(streetViewLocation);
    // Success is reported only after the listener returns without throwing.
    reply.writeNoException();
    return true;
  }
}
