/*
 * Lists each kind of polled backend request, pairing a FetchInterval with a producer lambda that
 * constructs a new Fetcher each time it is invoked. Several entries share an interval:
 * TIME_30_SEC, CAR_SHARING and ONCE_PER_VIEW each cover more than one fetch.
 */
package eu.normelio.module.myvehicle.backend

import org.koin.core.component.KoinComponent

/**
 * The different types of polled backend info requests
 */
enum class FetchType(
    val interval: FetchInterval,
    val producer: () -> Fetcher
) : KoinComponent {
    /**
     * FetchVehicleShadowAll is the only entry on TIME_5_SEC.
     */
    FetchVehicleShadowAll(FetchInterval.TIME_5_SEC, producer = { FetchVehicleShadowAll() }),
    VehicleRecord(FetchInterval.TIME_30_SEC, producer = { FetchVehicleRecord() }),
    BookingsForCar(FetchInterval.CAR_SHARING, producer = { FetchBookingsForCar() }),
    Bookings(FetchInterval.CAR_SHARING, producer = { FetchBookingsForUser() }),
    DelegatedDrivers(FetchInterval.ONCE_PER_VIEW, producer = { FetchDelegatedDrivers() }),
    /**
     * Availabilities are polled every 30 seconds, like VehicleRecord and FetchEvreZaPending.
     */
    SharedEnabled(FetchInterval.TIME_30_SEC, producer = { FetchSharedEnabled() }),
    ActiveVehicles(FetchInterval.CAR_SHARING, producer = { FetchActiveVehicles() }),

    /**
     * VehicleLifecycle, Links and RegistrationNumber join DelegatedDrivers on ONCE_PER_VIEW.
     */
    VehicleLifecycle(FetchInterval.ONCE_PER_VIEW, producer = { FetchVehicleLifecycle() }),
    Links(FetchInterval.ONCE_PER_VIEW, producer = { FetchLinks() }),
    RegistrationNumber(FetchInterval.ONCE_PER_VIEW, producer = { FetchRegistrationNumber() }),
    FetchEvreZaPending(FetchInterval.TIME_30_SEC, producer = { FetchEvreZaPending() }),
    FetchPermissions(FetchInterval.CAR_SHARING, producer = { FetchPermissions() });
}
