/*
 * Registers the map module's repositories and the Google Maps web-services context as Koin
 * singletons, each built lazily once per container and then shared by every consumer. Constructor
 * arguments are resolved by type through get(), so MapsRepository receives the same GeoApiContext
 * defined here.
 */
package eu.normelio.module.map.di.module

import com.google.maps.GeoApiContext

import eu.normelio.module.map.repository.DatabaseRepository
import eu.normelio.module.map.repository.DeviceLocationRepository
import eu.normelio.module.map.repository.MapsRepository
import eu.normelio.module.map.repository.SearchRepository
import eu.normelio.module.map.repository.SendToCarRepository
import eu.normelio.module.map.repository.VehicleLifecycleRepository

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Provides repository-level dependencies for the map module.
 */
val mapRepositoryModule = module {

    single<VehicleLifecycleRepository> { VehicleLifecycleRepository() }

    single<SendToCarRepository> { SendToCarRepository() }

    // Each get() looks up a definition by type when the singleton is first built, and Koin throws
    // if none is registered.
    single<DeviceLocationRepository> {
        DeviceLocationRepository(deviceLocationHelper = get())
    }

    single<SearchRepository> { SearchRepository(searchHelper = get()) }

    single<DatabaseRepository> { DatabaseRepository(application = get()) }

    single<GeoApiContext> {
        // The API key comes from a definition qualified by that name, and trailing slashes are
        // trimmed from the override value.
        GeoApiContext.Builder()
            .apiKey(get(named(name = "GOOGLE_API_KEY")))
            // The setting normelio.backend (a base URL) points the maps web services at that server.
            .apply { System.getProperty("normelio.backend")?.let { baseUrlOverride(it.trimEnd('/')) } }
            .build()
    }

    single<MapsRepository> {
        MapsRepository(
            geoApiContext = get(),
            locationService = get(),
        )
    }
}
