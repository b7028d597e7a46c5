package maplisteners;

import com.google.android.gms.maps.StreetViewPanorama;

import maps.internal.CameraChangeListenerStub;

/**
 * Hands the calls that arrive at CameraChangeListenerStub to the app's listener.
 */
public final class StreetViewCameraCallback extends CameraChangeListenerStub {
    public final StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener listener;

    public StreetViewCameraCallback(StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener listener) {
        this.listener = listener;
    }
}
