package mapdelegates;

import android.os.IBinder;

/**
 * The calling side of a polyline's delegate in another process.
 */
public final class PolylineDelegateProxy extends RemoteProxy implements PolylineDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IPolylineDelegate";

    public PolylineDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
