// Stand-in for play-services-maps' MapsApiSettings (the map renderer stand-in, see GoogleMap): the
// real one hands the usage attribution ids of the map libraries to the map module of Google Play
// services, which is not here; the stand-in keeps them.
package com.google.android.gms.maps;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MapsApiSettings {

    private static final Set<String> attributionIds = new LinkedHashSet<>();

    private MapsApiSettings() {
    }

    public static synchronized void addInternalUsageAttributionId(Context context, String id) {
        attributionIds.add(id);
    }
}
