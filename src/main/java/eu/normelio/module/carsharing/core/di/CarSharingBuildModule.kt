/*
 * Registers the release payment build object as the car-sharing graph's only
 * CarSharingPaymentBuild binding.
 */
package eu.normelio.module.carsharing.core.di

import eu.normelio.module.carsharing.ReleaseCarSharingPaymentBuild
import eu.normelio.module.carsharing.core.CarSharingPaymentBuild
import org.koin.dsl.module

val carSharingBuildModule = module {
    single<CarSharingPaymentBuild> { ReleaseCarSharingPaymentBuild }
}
