/*
 * Handles the single info-window close transaction. Code 1 reads one marker binder, turns it into
 * a delegate through MarkerDelegateProxy.asInterface, wraps that in a Marker and passes it to
 * onInfoWindowClose, then writes an exception-free reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.MarkerDelegate;
import mapdelegates.ParcelHelper;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.RemoteStub;
import maplisteners.InfoWindowCloseAdapter;
import mapmodel.Marker;

/**
 * Forwards info-window closes to the listener of the InfoWindowCloseAdapter subclass and wraps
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
                MarkerDelegate remoteCallback = MarkerDelegateProxy.asInterface(data.readStrongBinder());
                // Reading from data ends here, before the listener call, so nothing is read once
                // the listener runs.
                ParcelHelper.finish(data);
                ((InfoWindowCloseAdapter) this).listener.onInfoWindowClose(new Marker(remoteCallback));
                reply.writeNoException();
                return true;
            default:
                // Any other code returns false and writes nothing to reply.
                return false;
        }
    }
}
