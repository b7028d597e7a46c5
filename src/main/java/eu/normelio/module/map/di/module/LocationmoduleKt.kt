@file:JvmName("LocationmoduleKt")

package eu.normelio.module.map.di.module

import ag.named
import android.content.pm.PackageManager
import androidx.compose.material3.p3_2
import com.google.android.gms.location.LocationRequest
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.normelio.app.crisp.data.location.LocationServiceHelper
import eu.normelio.module.map.DeviceLocationHelperImpl
import eu.normelio.module.map.SearchHelperImpl
import eu.normelio.module.map.repository.DeviceLocationHelper
import eu.normelio.module.map.repository.SearchHelper
import eu.normelio.module.map.utils.SharedPrefs
import gy.Definition
import gy.Kind
import kd.addEntry
import li.androidContext
import definition.ParametersDefinition
import qualifier.StringIdentifier
import rd.FusedLocationClient
import rd.LocationSettingsClient

/**
 * Every definition is Kind.Single, so each type resolves to one shared instance in the root scope.
 */
val deviceLocationModule = p3_2.M {

    // This request is shared with DeviceLocationHelper, so changing it changes every location
    // update that helper makes.
    definitions.addEntry(Definition<LocationRequest>(
        rootScope,
        LocationRequest::class,
        null,
        { _parameters: ParametersDefinition ->
            LocationRequest().apply {
                a(1000L)
                d = true
                c = 1000L
                g = 10.0f
                c(100)
            }
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<LocationSettingsClient>(
        rootScope,
        LocationSettingsClient::class,
        null,
        { _parameters: ParametersDefinition ->
            LocationSettingsClient(androidContext())
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<FusedLocationClient>(
        rootScope,
        FusedLocationClient::class,
        null,
        { _parameters: ParametersDefinition ->
            FusedLocationClient(androidContext())
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<PlacesClient>(
        rootScope,
        PlacesClient::class,
        null,
        { _parameters: ParametersDefinition ->
            if (!Places.isInitialized()) {
                Places.initialize(
                    get(),
                    get(named("GOOGLE_API_KEY"))
                )
            }
            Places.createClient(get())
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    // The helper gets the same LocationRequest, clients and SharedPrefs singletons defined in this
    // module.
    definitions.addEntry(Definition<DeviceLocationHelper>(
        rootScope,
        DeviceLocationHelper::class,
        null,
        { _parameters: ParametersDefinition ->
            DeviceLocationHelperImpl(
                fusedLocationClient = get(),
                settingsClient = get(),
                locationRequest = get(),
                sharedPrefs = get()
            )
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<SearchHelper>(
        rootScope,
        SearchHelper::class,
        null,
        { _parameters: ParametersDefinition ->
            SearchHelperImpl(
                placesClient = get(),
                sharedPrefs = get(),
                geoApiContext = get()
            )
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    // Read from the manifest meta-data "com.google.android.geo.API_KEY". Being Single, it is read
    // once and then cached for the process.
    definitions.addEntry(Definition<String>(
        rootScope,
        String::class,
        StringIdentifier("GOOGLE_API_KEY"),
        { _parameters: ParametersDefinition ->
            androidContext().packageManager
                .getApplicationInfo(androidContext().packageName, PackageManager.GET_META_DATA).metaData
                .getString("com.google.android.geo.API_KEY", "")
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<SharedPrefs>(
        rootScope,
        SharedPrefs::class,
        null,
        { _parameters: ParametersDefinition ->
            SharedPrefs(get())
        },
        Kind.Single,
        makeOptions(false, false)
    ))

    definitions.addEntry(Definition<LocationServiceHelper>(
        rootScope,
        LocationServiceHelper::class,
        null,
        { _parameters: ParametersDefinition ->
            LocationServiceHelper(get())
        },
        Kind.Single,
        makeOptions(false, false)
    ))
}
