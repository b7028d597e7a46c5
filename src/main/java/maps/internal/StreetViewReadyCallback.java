/*
 * Declares the one-method callback that receives a StreetViewPanoramaDelegate.
 * StreetViewReadyCallbackStub implements it on the receiving end.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface StreetViewReadyCallback
  extends IInterface
{
  public abstract void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate)
    throws RemoteException;
}
