package maplisteners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.CameraMoveStartedListenerStub;

/**
 * Hands the calls that arrive at CameraMoveStartedListenerStub to the app's listener.
 */
public final class CameraMoveStartedAdapter extends CameraMoveStartedListenerStub {
    public final GoogleMap.OnCameraMoveStartedListener listener;

    public CameraMoveStartedAdapter(GoogleMap.OnCameraMoveStartedListener listener) {
        this.listener = listener;
    }
}
