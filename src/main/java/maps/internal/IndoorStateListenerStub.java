/*
 * Decodes indoor-state transactions. Code 1 reports that a building gained focus and carries no
 * arguments. Code 2 reads a building delegate binder, resolves it to a same-process object or a
 * proxy, and passes an IndoorLevel built from it to the listener. Both paths write an
 * exception-free reply and return true.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.IndoorBuildingDelegate;
import mapdelegates.IndoorBuildingProxy;
import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.IndoorStateChangeAdapter;
import mapmodel.IndoorLevel;

/**
 * Forwards indoor-state callbacks to the listener of the IndoorStateChangeAdapter subclass; any other
 * subclass fails the cast on dispatch.
 */
public abstract class IndoorStateListenerStub extends RemoteStub {
    public IndoorStateListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                ((IndoorStateChangeAdapter) this).listener.onIndoorBuildingFocused();
                break;
            case 2:
                // A null binder gives a null delegate, and an IndoorLevel is still built around
                // that null and passed to the listener.
                IBinder binder = data.readStrongBinder();
                IndoorBuildingDelegate delegate;
                if (binder == null) {
                    delegate = null;
                } else {
                    // Use the local object when in the same process, otherwise wrap the binder
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                    if (iface instanceof IndoorBuildingDelegate) {
                        delegate = (IndoorBuildingDelegate) iface;
                    } else {
                        delegate = new IndoorBuildingProxy(binder);
                    }
                }
                // Called after the last read from data and before the listener runs, so reading is
                // complete before control leaves this stub.
                ParcelHelper.finish(data);
                ((IndoorStateChangeAdapter) this).listener.onIndoorLevelActivated(new IndoorLevel(delegate));
                break;
            default:
                // Unrecognized codes return false and leave reply untouched.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
