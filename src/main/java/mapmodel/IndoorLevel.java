package mapmodel;

import mapdelegates.IndoorBuildingDelegate;

/**
 * The indoor building whose level became active, over the delegate the map handed out (null when the map sent none).
 */
public final class IndoorLevel {
    public final IndoorBuildingDelegate delegate;

    public IndoorLevel(IndoorBuildingDelegate delegate) {
        this.delegate = delegate;
    }
}
