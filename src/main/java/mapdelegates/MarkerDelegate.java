package mapdelegates;

import android.os.IInterface;

/**
 * The map's side of a marker that the map hands out over its binder.
 */
public interface MarkerDelegate extends IInterface {
}
