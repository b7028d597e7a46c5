package mapdelegates;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of a map binder interface: checks the interface token and hands each call to
 * dispatch. The stub is its own binder.
 */
public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > FIRST_CALL_TRANSACTION + 0xFFFFFE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatch(code, data, reply);
    }

    /** Returns false for a code the interface does not know. */
    public abstract boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException;
}
