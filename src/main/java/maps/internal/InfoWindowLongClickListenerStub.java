/*
 * Handles the single info-window long-click transaction. Code 1 reads one marker binder, turns it
 * into a delegate through MarkerDelegateProxy.asInterface, wraps that in a Marker and passes it to
 * onInfoWindowLongClick, then writes an exception-free reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.MarkerDelegate;
import mapdelegates.ParcelHelper;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.RemoteStub;
import maplisteners.InfoWindowLongClickAdapter;
import mapmodel.Marker;

/**
 * Forwards info-window long clicks to the listener of the InfoWindowLongClickAdapter subclass and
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
                MarkerDelegate remoteCallback = MarkerDelegateProxy.asInterface(data.readStrongBinder());
                // Reading from data ends here, before the listener call, so nothing is read once
                // the listener runs.
                ParcelHelper.finish(data);
                ((InfoWindowLongClickAdapter) this).listener.onInfoWindowLongClick(new Marker(remoteCallback));
                reply.writeNoException();
                return true;
            default:
                // Any other code returns false and leaves reply untouched.
                return false;
        }
    }
}
