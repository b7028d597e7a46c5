package maplisteners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.CancelableCallbackStub;

/**
 * Hands the calls that arrive at CancelableCallbackStub to the app's listener.
 */
public final class CancelableCallbackAdapter extends CancelableCallbackStub {
    public final GoogleMap.CancelableCallback listener;

    public CancelableCallbackAdapter(GoogleMap.CancelableCallback listener) {
        this.listener = listener;
    }
}
