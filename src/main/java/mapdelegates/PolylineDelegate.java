package mapdelegates;

import android.os.IInterface;

/**
 * The map's side of a polyline that the map hands out over its binder.
 */
public interface PolylineDelegate extends IInterface {
}
