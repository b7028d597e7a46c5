package mapmodel;

import mapdelegates.PolylineDelegate;

/**
 * A polyline on the map, over the delegate the map handed out (null when the map sent none).
 */
public final class Polyline {
    public final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
