package maplisteners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.SnapshotReadyCallbackStub;

/**
 * Hands the calls that arrive at SnapshotReadyCallbackStub to the app's listener.
 */
public final class SnapshotReadyAdapter extends SnapshotReadyCallbackStub {
    public final GoogleMap.SnapshotReadyCallback listener;

    public SnapshotReadyAdapter(GoogleMap.SnapshotReadyCallback listener) {
        this.listener = listener;
    }
}
