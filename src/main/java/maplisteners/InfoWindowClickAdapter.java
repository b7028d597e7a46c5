package maplisteners;

import mapmodel.Marker;
import maps.internal.InfoWindowClickListenerStub;

/**
 * Hands the calls that arrive at InfoWindowClickListenerStub to the app's listener.
 */
public final class InfoWindowClickAdapter extends InfoWindowClickListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onInfoWindowClick(Marker marker);
    }

    public final Listener listener;

    public InfoWindowClickAdapter(Listener listener) {
        this.listener = listener;
    }
}
