/*
 * Client-side proxy that turns map UI controls and gestures on or off over a binder. Each setter
 * writes one int, 1 for true and 0 for false, and sends it under its own transaction code. No
 * method here reads a reply. disableAllGestures differs from the setters in that its argument is
 * fixed rather than passed in.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.RemoteProxy;

public final class UiSettingsProxy extends RemoteProxy implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        // true becomes 1 and false becomes 0. The remote side receives only this int and the
        // transaction code.
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 2);
    }

    @Override
    public final void setMyLocationEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // Code 20 is written in decimal, while the indoor picker and toolbar codes are written in
        // hex, 0x12 being 18 and 0x10 being 16.
        transact(parcel, 20);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 4);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // 0x12 is 18, two above the toolbar's 0x10, or 16.
        transact(parcel, 0x12);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 3);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 6);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // Zoom gestures use code 5 here, while StreetViewPanoramaProxy sends its own zoom-gesture
        // flag under code 1.
        transact(parcel, 5);
    }

    @Override
    public final void disableAllGestures() throws RemoteException {
        Parcel parcel = obtainParcel();
        // The method always sends 0, the false encoding, under code 8, so a caller cannot send
        // true through this method.
        parcel.writeInt(0);
        transact(parcel, 8);
    }

    @Override
    public final void setZoomControlsEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // With code 1 here, the codes from 1 to 8 are each used once among these setters, and 16,
        // 18 and 20 cover the rest.
        transact(parcel, 1);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 7);
    }

    @Override
    public final void setMapToolbarEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // The toolbar flag goes under 0x10, which is 16.
        transact(parcel, 0x10);
    }
}
