/*
 * Turns a circle click that arrives as binder transaction 1 into an onCircleClick call. The Circle
 * it passes wraps the delegate read from the strong binder in the data parcel. This object must be
 * a CircleClickAdapter for the listener call to work.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.CircleDelegate;
import mapdelegates.CircleDelegateProxy;
import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.CircleClickAdapter;
import mapmodel.Circle;

public abstract class CircleClickListenerStub extends RemoteStub {
  public CircleClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnCircleClickListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    CircleDelegate circleDelegate;
    IBinder binder = data.readStrongBinder();
    if (binder != null) {
      // If the binder lives in this process and implements the circle delegate descriptor, the
      // local object is used directly. Otherwise calls go through a CircleDelegateProxy over the
      // binder.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
      if (iInterface instanceof CircleDelegate) {
        circleDelegate = (CircleDelegate)iInterface;
      } else {
        circleDelegate = new CircleDelegateProxy(binder);
      } 
    } else {
      // A null binder still produces a Circle, wrapping a null delegate.
      circleDelegate = null;
    } 
    ParcelHelper.finish(data);
    ((CircleClickAdapter) this).listener.onCircleClick(new Circle(circleDelegate));
    reply.writeNoException();
    return true;
  }
}
