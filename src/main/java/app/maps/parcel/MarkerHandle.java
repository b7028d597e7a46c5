/*
 * Wraps a remote marker delegate behind plain methods. Every call is forwarded to the delegate,
 * and a RemoteException is rethrown wrapped in o5.c_2, which these methods throw without a throws
 * clause. Equality and hash code both come from the delegate, not from this object.
 */
package app.maps.parcel;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import mapdelegate.IMarkerDelegate;

/** A marker on the map. */
public final class MarkerHandle {
  public final IMarkerDelegate remote;

  public MarkerHandle(IMarkerDelegate d) {
    // A null delegate is rejected here, so remote is non-null for every later call.
    Preconditions.checkNotNull(d);
    this.remote = d;
  }

  public final void remove() {
    try {
      remote.remove();
    } catch (RemoteException e) {
      throw new o5.c_2(e);
    }
  }

  public final void setTag(Object tag) {
    try {
      // The tag is boxed in an ObjectWrapper so that any object can be passed across the binder
      // interface.
      remote.setTag(new ObjectWrapper<>(tag));
    } catch (RemoteException e) {
      throw new o5.c_2(e);
    }
  }

  public final void setVisible(boolean visible) {
    try {
      remote.setVisible(visible);
    } catch (RemoteException e) {
      throw new o5.c_2(e);
    }
  }

  @Override
  public final boolean equals(Object otherObject) {
    // Objects of any other type, and null, are unequal without making a remote call.
    if (!(otherObject instanceof MarkerHandle)) {
      return false;
    }
    try {
      return remote.isEqualTo(((MarkerHandle) otherObject).remote);
    } catch (RemoteException e) {
      throw new o5.c_2(e);
    }
  }

  @Override
  public final int hashCode() {
    try {
      return remote.hashCodeRemote();
    } catch (RemoteException e) {
      throw new o5.c_2(e);
    }
  }
}
