package maplisteners;

import mapmodel.Marker;
import maps.internal.InfoWindowLongClickListenerStub;

/**
 * Hands the calls that arrive at InfoWindowLongClickListenerStub to the app's listener.
 */
public final class InfoWindowLongClickAdapter extends InfoWindowLongClickListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onInfoWindowLongClick(Marker marker);
    }

    public final Listener listener;

    public InfoWindowLongClickAdapter(Listener listener) {
        this.listener = listener;
    }
}
