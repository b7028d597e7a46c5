/*
 * Converts a polyline click sent as binder transaction 1 into onPolylineClick. The strong binder
 * in the data parcel becomes a PolylineDelegate, which is wrapped in a Polyline for the listener
 * of the PolylineClickAdapter this object must be. Other codes return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.ParcelHelper;
import mapdelegates.PolylineDelegate;
import mapdelegates.PolylineDelegateProxy;
import mapdelegates.RemoteStub;
import maplisteners.PolylineClickAdapter;
import mapmodel.Polyline;

public abstract class PolylineClickListenerStub extends RemoteStub {
  public PolylineClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1) {
      return false;
    }
    IBinder readStrongBinder = data.readStrongBinder();
    PolylineDelegate polylineDelegate;
    if (readStrongBinder != null) {
      // A binder from this process that implements the polyline descriptor is used directly. Any
      // other binder is wrapped in a PolylineDelegateProxy.
      IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
      if (localInterface instanceof PolylineDelegate) {
        polylineDelegate = (PolylineDelegate)localInterface;
      } else {
        polylineDelegate = new PolylineDelegateProxy(readStrongBinder);
      } 
    } else {
      // A missing binder is wrapped as a Polyline over a null delegate rather than being skipped.
      polylineDelegate = null;
    } 
    // The listener call that follows casts this object to PolylineClickAdapter, so any other
    // subclass throws ClassCastException.
    ParcelHelper.finish(data);
    ((PolylineClickAdapter) this).listener.onPolylineClick(new Polyline(polylineDelegate));
    reply.writeNoException();
    return true;
  }
}
