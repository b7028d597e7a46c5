package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.CallbackFactory;
import mapdelegates.ParcelHelper;
import ipc.RemoteCallback;
import mapdelegates.RemoteStub;
import listeners.InfoWindowLongClickListener;
import model.Marker;

/**
 * Forwards info-window long clicks to the listener of the InfoWindowLongClickListener subclass and
 * wraps the marker binder in a Marker.
 */
public abstract class InfoWindowLongClickListenerStub extends RemoteStub {
    public InfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                RemoteCallback remoteCallback = CallbackFactory.asInterface(data.readStrongBinder());
                ParcelHelper.finish(data);
                ((InfoWindowLongClickListener) this).listener.onInfoWindowLongClick(new Marker(remoteCallback));
                // Reached only if the listener returns normally.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
