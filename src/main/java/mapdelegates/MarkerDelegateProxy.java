package mapdelegates;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The calling side of a marker's delegate in another process.
 */
public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public MarkerDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    /** The in-process delegate of a local binder, else a proxy for it; null for a null binder. */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder);
    }
}
