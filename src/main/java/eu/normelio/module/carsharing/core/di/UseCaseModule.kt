/*
 * Registers the car-sharing use cases with Koin as factories, so each injection builds a new
 * instance whose constructor arguments Koin resolves by type from the other modules. Only booking
 * confirmation takes more than resolved dependencies: it also gets a function that supplies the
 * user's info.
 */
package eu.normelio.module.carsharing.core.di

import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.features.borrow.ConfirmBookingRequest
import eu.normelio.module.carsharing.features.borrow.GetAvailabilitiesUseCase
import eu.normelio.module.carsharing.features.borrow.GetBorrowerPermissionsForUser
import eu.normelio.module.carsharing.features.borrow.InitiateBookingRequest
import eu.normelio.module.carsharing.features.rating.RateUser
import eu.normelio.module.carsharing.features.sharingsettings.AddSharingSettings
import eu.normelio.module.carsharing.features.sharingsettings.UpdateSharingSettings
import eu.normelio.module.carsharing.features.splash.IsUserBlacklisted
import org.koin.dsl.module

/**
 * The car-sharing use cases, each on its default dispatcher. Booking confirmation reads the user's
 * name and picture from CarSharing when it sends the request.
 */
val useCaseModule = module {
    factory { GetAvailabilitiesUseCase(get()) }
    factory { GetBorrowerPermissionsForUser(get(), get(), get()) }
    factory { InitiateBookingRequest(get(), get(), get(), get()) }
    factory {
        // CarSharing is resolved once for each instance built, but the lambda calls userInfo()
        // every time it runs, so confirmation reads the user's info as it is at that moment, not
        // as it was when the use case was built.
        val carSharing = get<CarSharing>()
        ConfirmBookingRequest(get(), { carSharing.userInfo() })
    }
    factory { IsUserBlacklisted(get()) }
    factory { RateUser(get()) }
    factory { AddSharingSettings(get()) }
    factory { UpdateSharingSettings(get()) }
}
