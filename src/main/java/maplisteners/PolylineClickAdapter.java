package maplisteners;

import mapmodel.Polyline;
import maps.internal.PolylineClickListenerStub;

/**
 * Hands the calls that arrive at PolylineClickListenerStub to the app's listener.
 */
public final class PolylineClickAdapter extends PolylineClickListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onPolylineClick(Polyline polyline);
    }

    public final Listener listener;

    public PolylineClickAdapter(Listener listener) {
        this.listener = listener;
    }
}
