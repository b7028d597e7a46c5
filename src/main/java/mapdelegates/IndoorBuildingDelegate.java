package mapdelegates;

import android.os.IInterface;

/**
 * The map's side of the indoor building in focus that the map hands out over its binder.
 */
public interface IndoorBuildingDelegate extends IInterface {
}
