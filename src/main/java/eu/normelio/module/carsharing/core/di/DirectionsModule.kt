/*
 * Provides one DirectionsRepository that combines the Google Maps GeoApiContext with the geocoding
 * service from the CevtConnectivity binding.
 */
package eu.normelio.module.carsharing.core.di

import com.google.maps.GeoApiContext
import eu.normelio.module.carsharing.features.location.DirectionsRepository
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import org.koin.dsl.module

val directionsModule = module {
    single {
        DirectionsRepository(
            geoApiContext = get<GeoApiContext>(),
            geoCoding = get<CevtConnectivity>().geoCoding
        )
    }
}
