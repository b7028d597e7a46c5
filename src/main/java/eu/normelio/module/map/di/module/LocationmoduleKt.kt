/*
 * Declares Koin bindings for device location tracking and Google Places search. Each helper is
 * assembled from lower-level clients through get(). Koin therefore resolves the LocationRequest,
 * the two location clients and SharedPrefs before it builds DeviceLocationHelperImpl. It resolves
 * PlacesClient before it builds SearchHelperImpl. PlacesClient in turn needs the GOOGLE_API_KEY
 * string from the manifest. The module must be loaded by a Koin start that provides
 * androidContext(), which the client and key definitions call.
 */
@file:JvmName("LocationmoduleKt")

package eu.normelio.module.map.di.module

import android.content.pm.PackageManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.normelio.app.crisp.data.location.LocationServiceHelper
import eu.normelio.module.map.DeviceLocationHelperImpl
import eu.normelio.module.map.SearchHelperImpl
import eu.normelio.module.map.repository.DeviceLocationHelper
import eu.normelio.module.map.repository.SearchHelper
import eu.normelio.module.map.utils.SharedPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every definition is a single, so each type resolves to one shared instance in the root scope.
 */
val deviceLocationModule = module {

    single<LocationRequest> {
        // The suppression silences deprecation warnings for create() and the setters below.
        @Suppress("DEPRECATION")
        LocationRequest.create().apply {
            // Updates arrive at most once per 1000 ms, and only after the device has moved at
            // least 10 metres. Requesting high accuracy at startup can delay the first fix.
            interval = 1000L
            isWaitForAccurateLocation = true
            fastestInterval = 1000L
            smallestDisplacement = 10.0f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    single<SettingsClient> {
        LocationServices.getSettingsClient(androidContext())
    }

    single<FusedLocationProviderClient> {
        LocationServices.getFusedLocationProviderClient(androidContext())
    }

    single<PlacesClient> {
        // Places keeps global state, so it is initialized only once, with the Context from the
        // first get() and the named key.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(
                get(),
                get(named("GOOGLE_API_KEY"))
            )
        }
        Places.createClient(get())
    }

    // Each named argument is resolved by its parameter type from the bindings in this module.
    single<DeviceLocationHelper> {
        DeviceLocationHelperImpl(
            locationClient = get(),
            settingsClient = get(),
            locationRequest = get(),
            sharedPrefs = get()
        )
    }

    single<SearchHelper> {
        SearchHelperImpl(
            client = get(),
            sharedPrefs = get(),
            geoApiContext = get()
        )
    }

    // Read from the manifest meta-data "com.google.android.geo.API_KEY". Being single, it is read
    // once and then cached for the process.
    single<String>(named("GOOGLE_API_KEY")) {
        androidContext().packageManager
            .getApplicationInfo(androidContext().packageName, PackageManager.GET_META_DATA).metaData
            .getString("com.google.android.geo.API_KEY", "")
    }

    single<SharedPrefs> {
        SharedPrefs(get())
    }

    single<LocationServiceHelper> {
        LocationServiceHelper(get())
    }
}
