package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteProxy;
import listeners.StreetViewCameraCallback;
import listeners.StreetViewLinkClickCallback;
import listeners.StreetViewLoadCallback;
import listeners.StreetViewPositionCallback;
import model.StreetViewLocation;
import model.StreetViewPanoramaOptions;

/**
 * Client-side proxy for the remote Street View panorama. Each method writes its arguments in the
 * order the remote side reads them and sends them under a fixed transaction code. The codes and
 * the descriptor string must match the remote interface exactly, or calls reach the wrong method.
 */
public final class StreetViewPanoramaProxy extends RemoteProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Booleans travel as an int: 1 for true, 0 for false.
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 4);
    }

    @Override
    public final void setPositionChangeListener(StreetViewPositionCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The callback is passed as an interface so the remote side can invoke it later.
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 0x10);
    }

    @Override
    public final void setZoomEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 2);
    }

    @Override
    public final void setCameraChangeListener(StreetViewCameraCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 15);
    }

    @Override
    public final void setPositionWithRadius(LatLng position, int radius) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, position);
        // The radius must follow the position; swapping the two writes would misalign the remote
        // read.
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
    public final void setPanoramaId(String panoramaId) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(panoramaId);
        transact(parcel, 11);
    }

    @Override
    public final void setPanningEnabled(boolean value) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(value ? 1 : 0);
        transact(parcel, 1);
    }

    @Override
    public final void setOnLinkClickListener(StreetViewLinkClickCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 0x14);
    }

    @Override
    public final StreetViewLocation getPanorama() throws RemoteException {
        Parcel parcel = obtainParcel();
        // The reply parcel returned here is owned by this method and must be recycled.
        Parcel response = transactAndRead(parcel, 14);
        StreetViewLocation location = (StreetViewLocation) ParcelHelper.readParcelable(response, StreetViewLocation.CREATOR);
        // Recycle only after the location has been read out of the parcel.
        response.recycle();
        return location;
    }

    @Override
    public final void setLoadListener(StreetViewLoadCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, callback);
        transact(parcel, 0x11);
    }

    @Override
    public final void animateTo(StreetViewPanoramaCamera camera, long duration) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, camera);
        // The duration is written as a long to match the remote read.
        parcel.writeLong(duration);
        transact(parcel, 9);
    }

    @Override
    public final void setPositionWithOptions(LatLng position, int radius, StreetViewPanoramaOptions options) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, position);
        parcel.writeInt(radius);
        // The options go last, after the position and radius, matching the read order for code
        // 0x16.
        ParcelHelper.writeParcelable(parcel, options);
        transact(parcel, 0x16);
    }
}
