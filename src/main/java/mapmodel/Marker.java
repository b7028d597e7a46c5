package mapmodel;

import mapdelegates.MarkerDelegate;

/**
 * A marker on the map, over the delegate the map handed out (null when the map sent none).
 */
public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }
}
