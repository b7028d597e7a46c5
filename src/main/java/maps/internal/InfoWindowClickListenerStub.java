/*
 * Handles the single info-window click transaction. Code 1 reads one marker binder, turns it into
 * a delegate through MarkerDelegateProxy.asInterface, wraps that in a Marker and hands it to the
 * listener, then writes an exception-free reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.MarkerDelegate;
import mapdelegates.ParcelHelper;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.RemoteStub;
import maplisteners.InfoWindowClickAdapter;
import mapmodel.Marker;

/**
 * Forwards info-window clicks to the listener of the InfoWindowClickAdapter subclass and wraps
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
                MarkerDelegate remoteCallback = MarkerDelegateProxy.asInterface(data.readStrongBinder());
                // Reading from data ends here, before the listener call, so the listener never
                // runs with data still being read.
                ParcelHelper.finish(data);
                ((InfoWindowClickAdapter) this).listener.onInfoWindowClick(new Marker(remoteCallback));
                reply.writeNoException();
                return true;
            default:
                // Any other code returns false and writes nothing to reply.
                return false;
        }
    }
}
