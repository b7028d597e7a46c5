/*
 * Delivers a map snapshot Bitmap to the listener of the SnapshotReadyAdapter this object must be.
 * Transaction code 1 carries the Bitmap as a parcelable, and code 2 carries it as an
 * IObjectWrapper that is unwrapped in this process. Any other code returns false.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;
import mapdelegates.ParcelHelper;
import mapdelegates.RemoteStub;
import maplisteners.SnapshotReadyAdapter;

public abstract class SnapshotReadyCallbackStub extends RemoteStub {
  public SnapshotReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
  }

  @Override
  public final boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
    if (code != 1) {
    	if(code != 2)
    	{
    		return false;
    	}
    	Bitmap bitmap;
    	
    	// the bitmap arrives wrapped in a binder object
    	IObjectWrapper wrappedBitmap = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        ParcelHelper.finish(data);
    	// The unwrapped object is cast to Bitmap, so a wrapper around anything else throws
    	// ClassCastException.
    	bitmap = (Bitmap)ObjectWrapper.unwrap(wrappedBitmap);
        ((SnapshotReadyAdapter) this).listener.onSnapshotReady(bitmap);
    }
    else
    {    	
	    Bitmap bitmap = (Bitmap) ParcelHelper.readParcelable(data, Bitmap.CREATOR);
	    ParcelHelper.finish(data);
	    ((SnapshotReadyAdapter) this).listener.onSnapshotReady(bitmap);
    }

    // Both codes finish with the same empty success reply.
    reply.writeNoException();
    return true;
  }
}
