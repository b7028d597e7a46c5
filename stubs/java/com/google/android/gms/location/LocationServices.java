/*
 * Stand-in for play-services-location's LocationServices, for its fused location provider and
 * settings clients only: the served ones ask the Play services app, which a phone has and which is
 * not here, so they never answer. Those two come from stubs.location.FusedLocation (the phone's own
 * location service); the APIs and the geofencing and orientation clients are the served library's.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzci;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzct;
import com.google.android.gms.internal.location.zzcz;

import stubs.location.FusedLocation;

public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = zzbi.zzb;
    public static final FusedLocationProviderApi FusedLocationApi = new zzbb();
    public static final GeofencingApi GeofencingApi = new zzcr();
    public static final SettingsApi SettingsApi = new zzcz();

    private LocationServices() { }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) { return new FusedLocation(activity); }
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) { return new FusedLocation(context); }
    public static SettingsClient getSettingsClient(Activity activity) { return new FusedLocation(activity); }
    public static SettingsClient getSettingsClient(Context context) { return new FusedLocation(context); }
    public static GeofencingClient getGeofencingClient(Activity activity) { return new zzct(activity); }
    public static GeofencingClient getGeofencingClient(Context context) { return new zzct(context); }
    public static FusedOrientationProviderClient getFusedOrientationProviderClient(Activity activity) { return new zzci(activity); }
    public static FusedOrientationProviderClient getFusedOrientationProviderClient(Context context) { return new zzci(context); }
}
