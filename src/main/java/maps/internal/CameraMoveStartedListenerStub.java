/*
 * For transaction code 1, reads one int and passes it unchanged to onCameraMoveStarted on the
 * listener of the CameraMoveStartedAdapter this object must be. Other codes return false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.CameraMoveStartedAdapter;

public abstract class CameraMoveStartedListenerStub extends RemoteStub {
  public CameraMoveStartedListenerStub() {
    super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1)
      return false; 
    // The int is passed on as read, with no range check.
    int readInt = data.readInt();
    ParcelHelper.finish(data);
    ((CameraMoveStartedAdapter) this).listener.onCameraMoveStarted(readInt);
    reply.writeNoException();
    return true;
  }
}
