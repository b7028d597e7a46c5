/*
 * Declares a one-method binder interface that returns a VisibleRegion.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

public abstract interface ProjectionDelegate
  extends IInterface
{
  public abstract VisibleRegion getProjection()
    throws RemoteException;
}
