/*
 * Client-side proxy for ProjectionDelegate. getProjection sends transaction code 3 over the binder
 * set up with the projection descriptor, reads a VisibleRegion from the reply, and recycles the
 * reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapdelegates.ParcelHelper;
import mapdelegates.RemoteProxy;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionDelegateProxy extends RemoteProxy implements ProjectionDelegate {
	public ProjectionDelegateProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
	}

	@Override
	public final VisibleRegion getProjection() throws RemoteException {
		Parcel obtainParcel = obtainParcel();
		// Code 3 has to match the number the remote side gives getProjection.
		Parcel transact = transactAndRead(obtainParcel, 3);
		VisibleRegion visibleRegion = (VisibleRegion) ParcelHelper.readParcelable(
				transact, VisibleRegion.CREATOR);
		// The VisibleRegion is read out before the reply is recycled, so the returned value stays
		// usable afterwards.
		transact.recycle();
		return visibleRegion;
	}
}
