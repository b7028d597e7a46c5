package mapdelegates;

import android.os.IInterface;

/**
 * The map's side of a circle that the map hands out over its binder.
 */
public interface CircleDelegate extends IInterface {
}
