/*
 * Wraps a remote overlay delegate. setVisible, equals and hashCode each forward to it, and a
 * RemoteException from the call is rethrown wrapped in o5.c_2.
 */
package app.maps.parcel;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import mapdelegate.IOverlayDelegate;

/** Handle to a map overlay backed by a remote delegate. */
public final class OverlayHandle {
  public final IOverlayDelegate remote;

  public OverlayHandle(IOverlayDelegate d) {
    // Null delegates are rejected, so remote is never null after construction.
    Preconditions.checkNotNull(d);
    this.remote = d;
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
    // Objects that are not OverlayHandles, including null, are unequal without making a remote
    // call.
    if (!(otherObject instanceof OverlayHandle)) {
      return false;
    }
    try {
      return remote.isEqualTo(((OverlayHandle) otherObject).remote);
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
