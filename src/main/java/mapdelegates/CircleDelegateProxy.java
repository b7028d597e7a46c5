package mapdelegates;

import android.os.IBinder;

/**
 * The calling side of a circle's delegate in another process.
 */
public final class CircleDelegateProxy extends RemoteProxy implements CircleDelegate {
    static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ICircleDelegate";

    public CircleDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
