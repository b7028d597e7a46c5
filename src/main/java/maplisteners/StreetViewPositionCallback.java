package maplisteners;

import com.google.android.gms.maps.StreetViewPanorama;

import maps.internal.StreetViewChangeListenerStub;

/**
 * Hands the calls that arrive at StreetViewChangeListenerStub to the app's listener.
 */
public final class StreetViewPositionCallback extends StreetViewChangeListenerStub {
    public final StreetViewPanorama.OnStreetViewPanoramaChangeListener listener;

    public StreetViewPositionCallback(StreetViewPanorama.OnStreetViewPanoramaChangeListener listener) {
        this.listener = listener;
    }
}
