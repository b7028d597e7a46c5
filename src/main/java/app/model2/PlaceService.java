/*
 * Binder interface whose fetchPlace takes a callback and a request, returning a response or
 * throwing RemoteException.
 */
package app.model2;

import android.os.IInterface;
import android.os.RemoteException;

import remote.Callback;

public interface PlaceService extends IInterface {
    PlaceResponse fetchPlace(Callback callback, PlaceRequest placeRequest) throws RemoteException;
}
