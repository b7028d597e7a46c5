/*
 * Provides one PlacesRepository that wraps the PlacesClient resolved from Koin on first request.
 */
package eu.normelio.module.carsharing.core.di

import com.google.android.libraries.places.api.net.PlacesClient
import eu.normelio.module.carsharing.features.location.PlacesRepository
import org.koin.dsl.module

val placesModule = module {
    single { PlacesRepository(get<PlacesClient>()) }
}
