/*
 * Signals map load by calling onMapLoaded for code 1, then writes an exception-free reply; any
 * other code returns false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.RemoteStub;
import maplisteners.MapLoadedAdapter;

/**
 * Signals map load to the listener of the MapLoadedAdapter subclass; code 1 carries no arguments.
 */
public abstract class MapLoadedCallbackStub extends RemoteStub {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                ((MapLoadedAdapter) this).listener.onMapLoaded();
                // The reply is written only after the listener returns, so an exception thrown by
                // onMapLoaded leaves it unwritten.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
