package maplisteners;

import com.google.android.gms.maps.StreetViewPanorama;

import maps.internal.StreetViewLongClickListenerStub;

/**
 * Hands the calls that arrive at StreetViewLongClickListenerStub to the app's listener.
 */
public final class StreetViewLongClickCallback extends StreetViewLongClickListenerStub {
    public final StreetViewPanorama.OnStreetViewPanoramaLongClickListener listener;

    public StreetViewLongClickCallback(StreetViewPanorama.OnStreetViewPanoramaLongClickListener listener) {
        this.listener = listener;
    }
}
