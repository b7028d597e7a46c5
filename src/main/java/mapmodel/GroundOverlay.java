package mapmodel;

import mapdelegates.GroundOverlayDelegate;

/**
 * A ground overlay on the map, over the delegate the map handed out (null when the map sent none).
 */
public final class GroundOverlay {
    public final GroundOverlayDelegate delegate;

    public GroundOverlay(GroundOverlayDelegate delegate) {
        this.delegate = delegate;
    }
}
