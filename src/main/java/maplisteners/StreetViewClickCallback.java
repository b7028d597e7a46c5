package maplisteners;

import com.google.android.gms.maps.StreetViewPanorama;

import maps.internal.StreetViewClickListenerStub;

/**
 * Hands the calls that arrive at StreetViewClickListenerStub to the app's listener.
 */
public final class StreetViewClickCallback extends StreetViewClickListenerStub {
    public final StreetViewPanorama.OnStreetViewPanoramaClickListener listener;

    public StreetViewClickCallback(StreetViewPanorama.OnStreetViewPanoramaClickListener listener) {
        this.listener = listener;
    }
}
