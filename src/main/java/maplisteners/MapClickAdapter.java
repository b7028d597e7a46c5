package maplisteners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.MapClickListenerStub;

/**
 * Hands the calls that arrive at MapClickListenerStub to the app's listener.
 */
public final class MapClickAdapter extends MapClickListenerStub {
    public final GoogleMap.OnMapClickListener listener;

    public MapClickAdapter(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }
}
