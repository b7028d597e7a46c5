package mapdelegates;

import android.os.IBinder;

/**
 * The calling side of an indoor building's delegate in another process.
 */
public final class IndoorBuildingProxy extends RemoteProxy implements IndoorBuildingDelegate {
    public IndoorBuildingProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
    }
}
