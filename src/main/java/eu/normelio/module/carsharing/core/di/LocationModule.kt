/*
 * Provides a single LocationRepository built from a fused location client and a location request,
 * both resolved from Koin on first use.
 */
package eu.normelio.module.carsharing.core.di

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import eu.normelio.module.carsharing.features.location.LocationRepository
import org.koin.dsl.module

val locationModule = module {
    single { LocationRepository(get<FusedLocationProviderClient>(), get<LocationRequest>()) }
}
