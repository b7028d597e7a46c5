/*
 * Client-side proxy for a street-view panorama reached over a binder. Setters encode booleans as
 * the ints 1 or 0, positions and cameras as parcelables, and listeners as interface binders, then
 * send each under its own transaction code. Only getPanoramaCamera reads a reply, decoding a
 * StreetViewPanoramaLocation through its CREATOR. Codes are written in both hex and decimal, so
 * 0x10 is 16, 0x11 is 17, 0x14 is 20 and 0x16 is 22.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewSource;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteProxy;
import maplisteners.StreetViewCameraCallback;
import maplisteners.StreetViewClickCallback;
import maplisteners.StreetViewLongClickCallback;
import maplisteners.StreetViewPositionCallback;

public final class StreetViewPanoramaProxy extends RemoteProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public final void setStreetNamesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        // true becomes 1 and false becomes 0, the same encoding that every boolean setter in this
        // class uses.
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 4);
    }

    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(StreetViewCameraCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        // 0x10 is 16, one above the 15 used for the panorama change listener.
        transact(parcel, 0x10);
    }

    @Override
    public final void setPanningGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        // The gesture and navigation flags use small codes: 1 zoom, 2 panning, 3 user navigation,
        // 4 street names.
        transact(parcel, 2);
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(StreetViewPositionCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 15);
    }

    @Override
    public final void setPositionWithRadius(LatLng position, int radius) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, position);
        // The radius follows the position. That trailing int is the only difference from
        // setPosition, which sends just the position under code 12 instead of 13.
        parcel.writeInt(radius);
        transact(parcel, 13);
    }

    @Override
    public final void setUserNavigationEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 3);
    }

    @Override
    public final void setPosition(LatLng position) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, position);
        transact(parcel, 12);
    }

    @Override
    public final void setPositionWithID(String panoramaId) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The ID is written as a plain string; Parcel.writeString also accepts null and writes its
        // own null marker.
        parcel.writeString(panoramaId);
        transact(parcel, 11);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 1);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(StreetViewLongClickCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        // 0x14 is 20, which sets it apart from the click listener's 0x11, or 17.
        transact(parcel, 0x14);
    }

    @Override
    public final StreetViewPanoramaLocation getPanoramaCamera() throws RemoteException {
        Parcel parcel = obtainParcel();
        // The reply of code 14 is decoded as a StreetViewPanoramaLocation and recycled before the
        // value is returned.
        Parcel response = transactAndRead(parcel, 14);
        StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) ParcelHelper.readParcelable(response, StreetViewPanoramaLocation.CREATOR);
        response.recycle();
        return location;
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(StreetViewClickCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        // 0x11 is 17, which falls between the change listener codes 15 and 16 and the long-click
        // code 20.
        transact(parcel, 0x11);
    }

    @Override
    public final void animateTo(StreetViewPanoramaCamera camera, long duration) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, camera);
        // The duration follows the camera as a 64-bit long, sent under code 9.
        parcel.writeLong(duration);
        transact(parcel, 9);
    }

    @Override
    public final void setPositionWithSource(LatLng position, int radius, StreetViewSource source) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, position);
        // The radius sits between the position and the source, just as it follows the position in
        // setPositionWithRadius.
        parcel.writeInt(radius);
        // The source goes last, after the position and radius, matching the read order for code
        // 0x16.
        ParcelHelper.writeParcelable(parcel, source);
        transact(parcel, 0x16);
    }
}
