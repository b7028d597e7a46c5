// Stand-in for play-services-maps' MapsInitializer (the map renderer stand-in, see GoogleMap): the
// real one loads the map module of Google Play services, which is not here; the stand-in renderer
// needs no loading, so initializing succeeds at once and tells the callback the renderer in use
// (the one asked for first, else LATEST, the real SDK's default).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    public enum Renderer { LEGACY, LATEST }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return initialize(context, null, null);
    }

    public static synchronized int initialize(Context context, Renderer preferred, OnMapsSdkInitializedCallback callback) {
        if (renderer == null) renderer = preferred != null ? preferred : Renderer.LATEST;
        if (callback != null) callback.onMapsSdkInitialized(renderer);
        return ConnectionResult.SUCCESS;
    }
}
