/*
 * For transaction code 1, reads a StreetViewPanoramaOrientation for a long press and passes it to
 * onStreetViewPanoramaLongClick on the listener of the StreetViewLongClickCallback this object
 * must be. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.StreetViewLongClickCallback;

public abstract class StreetViewLongClickListenerStub extends RemoteStub {
  public StreetViewLongClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) ParcelHelper.readParcelable(data, StreetViewPanoramaOrientation.CREATOR);
    // The parcel is finished before the listener is reached, and the cast that follows rejects any
    // subclass other than StreetViewLongClickCallback.
    ParcelHelper.finish(data);
    ((StreetViewLongClickCallback) this).listener.onStreetViewPanoramaLongClick(orientation);
    // The empty success reply is written only after the listener call returns.
    reply.writeNoException();
    return true;
  }
}
