/*
 * Receives binder calls for street view camera changes. Transaction code 1 reads a
 * StreetViewPanoramaCamera, finishes the data parcel, gives the camera to the listener of the
 * StreetViewCameraCallback this object must be, and writes an empty success reply. Any other code
 * returns false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.StreetViewCameraCallback;

public abstract class CameraChangeListenerStub extends RemoteStub {
  public CameraChangeListenerStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    StreetViewPanoramaCamera vPanoramaCamera = (StreetViewPanoramaCamera) ParcelHelper.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
    // The listener call that follows casts this object to StreetViewCameraCallback, so any other
    // subclass fails with ClassCastException.
    ParcelHelper.finish(data);
    ((StreetViewCameraCallback) this).listener.onStreetViewPanoramaCameraChange(vPanoramaCamera);
    // Writing no exception lets the caller's exception check see a successful call.
    reply.writeNoException();
    return true;
  }
}
