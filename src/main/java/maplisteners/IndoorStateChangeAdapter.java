package maplisteners;

import mapmodel.IndoorLevel;
import maps.internal.IndoorStateListenerStub;

/**
 * Hands the calls that arrive at IndoorStateListenerStub to the app's listener.
 */
public final class IndoorStateChangeAdapter extends IndoorStateListenerStub {
    /** What the app does with them. */
    public interface Listener {
        void onIndoorBuildingFocused();
        void onIndoorLevelActivated(IndoorLevel level);
    }

    public final Listener listener;

    public IndoorStateChangeAdapter(Listener listener) {
        this.listener = listener;
    }
}
