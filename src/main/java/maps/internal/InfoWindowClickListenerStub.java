package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.CallbackFactory;
import mapdelegates.ParcelHelper;
import ipc.RemoteCallback;
import mapdelegates.RemoteStub;
import listeners.InfoWindowClickListener;
import model.Marker;

/**
 * Forwards info-window clicks to the listener of the InfoWindowClickListener subclass and wraps
 * the marker binder in a Marker.
 */
public abstract class InfoWindowClickListenerStub extends RemoteStub {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                RemoteCallback remoteCallback = CallbackFactory.asInterface(data.readStrongBinder());
                ParcelHelper.finish(data);
                ((InfoWindowClickListener) this).listener.onInfoWindowClick(new Marker(remoteCallback));
                // Reached only if the listener returns normally.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
