package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.RemoteStub;
import listeners.MapLoadedCallback;

/**
 * Signals map load to the listener of the MapLoadedCallback subclass; code 1 carries no arguments.
 */
public abstract class MapLoadedCallbackStub extends RemoteStub {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                ((MapLoadedCallback) this).listener.onMapLoaded();
                reply.writeNoException();
                return true;
            default:
                // Unknown codes are reported as not handled.
                return false;
        }
    }
}
