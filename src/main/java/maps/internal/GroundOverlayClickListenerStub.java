/*
 * Handles ground overlay clicks sent as binder transaction 1. It resolves the strong binder in the
 * data parcel to a GroundOverlayDelegate, wraps it in a GroundOverlay and calls
 * onGroundOverlayClick on the listener of the GroundOverlayClickAdapter this object must be. Other
 * codes return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.GroundOverlayDelegate;
import mapdelegates.GroundOverlayDelegateProxy;
import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.GroundOverlayClickAdapter;
import mapmodel.GroundOverlay;

public abstract class GroundOverlayClickListenerStub extends RemoteStub {
  public GroundOverlayClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    GroundOverlayDelegate groundOverlayDelegate;
    IBinder binder = data.readStrongBinder();
    if (binder != null) {
      // The local lookup succeeds only for a binder in this process that implements the ground
      // overlay descriptor. Any other binder is reached through a GroundOverlayDelegateProxy.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
      if (iInterface instanceof GroundOverlayDelegate) {
        groundOverlayDelegate = (GroundOverlayDelegate)iInterface;
      } else {
        groundOverlayDelegate = new GroundOverlayDelegateProxy(binder);
      } 
    } else {
      // With no binder, the listener still gets a GroundOverlay, but its delegate is null.
      groundOverlayDelegate = null;
    } 
    ParcelHelper.finish(data);
    ((GroundOverlayClickAdapter) this).listener.onGroundOverlayClick(new GroundOverlay(groundOverlayDelegate));
    // The success reply is written only after the listener returns.
    reply.writeNoException();
    return true;
  }
}
