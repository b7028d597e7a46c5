package mapdelegates;

import android.os.IInterface;

/**
 * The map's side of a ground overlay that the map hands out over its binder.
 */
public interface GroundOverlayDelegate extends IInterface {
}
