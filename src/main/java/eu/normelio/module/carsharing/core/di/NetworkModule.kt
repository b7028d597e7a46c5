/*
 * Provides one CarSharingRepository built from the permissions service and the CarSharing instance
 * resolved from Koin.
 */
package eu.normelio.module.carsharing.core.di

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.permissions.api.PermissionsService
import org.koin.dsl.module

val networkModule = module {
    single { CarSharingRepository(get<PermissionsService>(), get<CarSharing>()) }
}
