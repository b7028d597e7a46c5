package maplisteners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.MapLoadedCallbackStub;

/**
 * Hands the calls that arrive at MapLoadedCallbackStub to the app's listener.
 */
public final class MapLoadedAdapter extends MapLoadedCallbackStub {
    public final GoogleMap.OnMapLoadedCallback listener;

    public MapLoadedAdapter(GoogleMap.OnMapLoadedCallback listener) {
        this.listener = listener;
    }
}
