package mapmodel;

import mapdelegates.CircleDelegate;

/**
 * A circle on the map, over the delegate the map handed out (null when the map sent none).
 */
public final class Circle {
    public final CircleDelegate delegate;

    public Circle(CircleDelegate delegate) {
        this.delegate = delegate;
    }
}
