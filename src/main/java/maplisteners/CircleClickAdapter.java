package maplisteners;

import mapmodel.Circle;
import maps.internal.CircleClickListenerStub;

/**
 * Hands the calls that arrive at CircleClickListenerStub to the app's listener.
 */
public final class CircleClickAdapter extends CircleClickListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onCircleClick(Circle circle);
    }

    public final Listener listener;

    public CircleClickAdapter(Listener listener) {
        this.listener = listener;
    }
}
