/*
 * Handles the map-click transaction. Code 1 reads a LatLng through its CREATOR, ends reading,
 * passes the position to onMapClick and then writes an exception-free reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.MapClickAdapter;

/**
 * Forwards map clicks to the listener of the MapClickAdapter subclass.
 */
public abstract class MapClickListenerStub extends RemoteStub {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                // The position is the only argument in the payload, and the result is cast to
                // LatLng after reading.
                LatLng position = (LatLng) ParcelHelper.readParcelable(data, LatLng.CREATOR);
                ParcelHelper.finish(data);
                ((MapClickAdapter) this).listener.onMapClick(position);
                reply.writeNoException();
                return true;
            default:
                // Any other code returns false and writes nothing to reply.
                return false;
        }
    }
}
