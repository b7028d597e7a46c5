/*
 * Binder interface with one remote call that takes a callback and query parameters and returns a
 * ResultValue; it may throw RemoteException.
 */
package app.model2;

import android.os.IInterface;
import android.os.RemoteException;
import remote.Callback;

public interface RemoteService extends IInterface {
    ResultValue fetchResult(Callback onTransmit, QueryParams getStub) throws RemoteException;
}
