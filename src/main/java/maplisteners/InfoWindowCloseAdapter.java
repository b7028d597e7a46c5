package maplisteners;

import mapmodel.Marker;
import maps.internal.InfoWindowCloseListenerStub;

/**
 * Hands the calls that arrive at InfoWindowCloseListenerStub to the app's listener.
 */
public final class InfoWindowCloseAdapter extends InfoWindowCloseListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onInfoWindowClose(Marker marker);
    }

    public final Listener listener;

    public InfoWindowCloseAdapter(Listener listener) {
        this.listener = listener;
    }
}
