package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.CallbackFactory;
import mapdelegates.ParcelHelper;
import ipc.RemoteCallback;
import mapdelegates.RemoteStub;
import listeners.InfoWindowCloseListener;
import model.Marker;

/**
 * Forwards info-window closes to the listener of the InfoWindowCloseListener subclass and wraps
 * the marker binder in a Marker.
 */
public abstract class InfoWindowCloseListenerStub extends RemoteStub {
    public InfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                RemoteCallback remoteCallback = CallbackFactory.asInterface(data.readStrongBinder());
                ParcelHelper.finish(data);
                ((InfoWindowCloseListener) this).listener.onInfoWindowClose(new Marker(remoteCallback));
                // Reached only if the listener returns normally.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
