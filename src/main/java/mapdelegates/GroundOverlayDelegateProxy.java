package mapdelegates;

import android.os.IBinder;

/**
 * The calling side of a ground overlay's delegate in another process.
 */
public final class GroundOverlayDelegateProxy extends RemoteProxy implements GroundOverlayDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate";

    public GroundOverlayDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
