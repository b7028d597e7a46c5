/*
 * Receives transaction code 1 carrying a panorama delegate binder and resolves it to a local
 * StreetViewPanoramaDelegate or a StreetViewPanoramaProxy. It passes the result to its own
 * onStreetViewPanoramaReady, which a subclass implements. Unlike the listener stubs in this
 * package, it calls its own method instead of casting itself to an adapter.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;

public abstract class StreetViewReadyCallbackStub extends RemoteStub implements StreetViewReadyCallback {
  public StreetViewReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    StreetViewPanoramaDelegate streetViewPanoramaDelegate;
    IBinder binder = data.readStrongBinder();
    if (binder != null) {
      // The local lookup succeeds only for a binder in this process registered under this
      // descriptor. Otherwise a proxy is built over the binder.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
      if (iInterface instanceof StreetViewPanoramaDelegate) {
        streetViewPanoramaDelegate = (StreetViewPanoramaDelegate)iInterface;
      } else {
        streetViewPanoramaDelegate = new StreetViewPanoramaProxy(binder);
      } 
    } else {
      // A null binder reaches the subclass as a null delegate, not as an error.
      streetViewPanoramaDelegate = null;
    } 
    // The parcel is finished before control passes to subclass code.
    ParcelHelper.finish(data);
    onStreetViewPanoramaReady(streetViewPanoramaDelegate);
    reply.writeNoException();
    return true;
  }
}
