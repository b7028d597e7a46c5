/*
 * Receives cancelable-callback transactions, calling onFinish on the listener of the
 * CancelableCallbackAdapter subclass for code 1 and onCancel for code 2.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.RemoteStub;
import maplisteners.CancelableCallbackAdapter;

public abstract class CancelableCallbackStub extends RemoteStub {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        // Neither code reads anything from data, and an unknown code returns false with nothing
        // written to reply.
        switch (code) {
            case 1:
                ((CancelableCallbackAdapter) this).listener.onFinish();
                break;
            case 2:
                ((CancelableCallbackAdapter) this).listener.onCancel();
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
