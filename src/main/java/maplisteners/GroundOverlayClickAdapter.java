package maplisteners;

import mapmodel.GroundOverlay;
import maps.internal.GroundOverlayClickListenerStub;

/**
 * Hands the calls that arrive at GroundOverlayClickListenerStub to the app's listener.
 */
public final class GroundOverlayClickAdapter extends GroundOverlayClickListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onGroundOverlayClick(GroundOverlay overlay);
    }

    public final Listener listener;

    public GroundOverlayClickAdapter(Listener listener) {
        this.listener = listener;
    }
}
