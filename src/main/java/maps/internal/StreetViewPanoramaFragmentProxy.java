/*
 * Forwards street-view fragment lifecycle calls over a binder to the remote
 * IStreetViewPanoramaFragmentDelegate. Each method gets a parcel, writes its arguments in a fixed
 * order and sends it under its own transaction code. Only onCreateView and onSaveInstanceState
 * read a reply, and each recycles it after reading. Nothing here checks the order of lifecycle
 * calls, so the caller must drive it.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteProxy;

public final class StreetViewPanoramaFragmentProxy extends RemoteProxy implements MapFragmentDelegate {
    public StreetViewPanoramaFragmentProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
    }

    @Override
    public final IObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException {
        // The arguments go in the order inflater, container, saved state, and the receiver reads
        // them positionally, so reordering these writes would shift every value.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, inflater);
        ParcelHelper.writeInterface(parcel, container);
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        Parcel reply = transactAndRead(parcel, 4);
        // The returned view arrives as a binder and is wrapped through
        // IObjectWrapper.Stub.asInterface. The reply is recycled only after that read.
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void getStreetViewPanoramaAsync(StreetViewReadyCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The callback goes over as an interface binder under code 12; no reply is read.
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 12);
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 13);
    }

    @Override
    public final void onInflate(ObjectWrapper activity, Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, activity);
        // A null parcelable fills the second slot, so the saved state stays third in the payload,
        // after the activity and that placeholder.
        ParcelHelper.writeParcelable(parcel, null);
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        transact(parcel, 2);
    }

    @Override
    public final void onResume() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 5);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The saved state is the only argument, sent under code 3.
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        transact(parcel, 3);
    }

    @Override
    public final void onPause() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 6);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, savedInstanceState);
        Parcel response = transactAndRead(parcel, 10);
        // A non-zero leading int means a bundle follows, and that bundle is read into the caller's
        // own Bundle in place, so savedInstanceState must not be null then. A zero leaves the
        // caller's Bundle unchanged.
        if (response.readInt() != 0) {
            savedInstanceState.readFromParcel(response);
        }
        // The reply is recycled whether or not a bundle was read from it.
        response.recycle();
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 7);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        Parcel parcel = obtainParcel();
        // The remaining lifecycle calls carry no arguments, so only their codes tell them apart: 5
        // resume, 6 pause, 7 destroy view, 8 destroy, 9 low memory, 13 start, 14 stop.
        transact(parcel, 8);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 9);
    }

    @Override
    public final void onStop() throws RemoteException {
        Parcel parcel = obtainParcel();
        transact(parcel, 14);
    }
}
