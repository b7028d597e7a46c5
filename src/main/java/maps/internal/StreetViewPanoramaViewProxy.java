/*
 * Client-side proxy for a street-view view delegate reached over a binder. Lifecycle methods send
 * a single transaction code, and onCreate and onSaveInstanceState also carry the saved state.
 * getView and onSaveInstanceState read a reply and recycle it. Its codes differ from those of the
 * fragment proxy: onResume is 3 here and 5 there, and onStart is 10 here and 13 there.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapdelegates.ParcelHelper;
import mapdelegates.RemoteProxy;

public final class StreetViewPanoramaViewProxy extends RemoteProxy implements MapViewLifecycleDelegate {
    public StreetViewPanoramaViewProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        // The callback is written as an interface binder under code 9, and no reply is read.
        transact(parcel, 9);
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 10);
    }

    @Override
    public final void onResume() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The saved state is the only argument, sent under code 2.
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        transact(parcel, 2);
    }

    @Override
    public final void onPause() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 4);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        Parcel response = transactAndRead(parcel, 7);
        // A non-zero leading int means a bundle follows, and it is read into the caller's Bundle
        // in place, so savedInstanceState must not be null then. A zero leaves the caller's Bundle
        // unchanged.
        if (response.readInt() != 0) {
            savedInstanceState.readFromParcel(response);
        }
        // The reply is recycled on both branches, once any bundle has been read.
        response.recycle();
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        Parcel parcel = obtainParcel();
        Parcel reply = transactAndRead(parcel, 8);
        // The view comes back as a binder wrapped through IObjectWrapper.Stub.asInterface, and the
        // reply is recycled before the wrapper is returned.
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 5);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        Parcel parcel = obtainParcel();
        // Calls with no arguments differ only by code: 4 pause, 5 destroy, 6 low memory, 11 stop.
        transact(parcel, 6);
    }

    @Override
    public final void onStop() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 11);
    }
}
