/*
 * Requests the user's activated and accepted car-sharing bookings, then builds a deferred update
 * instead of changing state right away. The returned lambda picks the newest booking per vehicle
 * the user borrows or will borrow, switches the current car when that booking has just become
 * active, caches each booking's status, and finally applies the whole response to the car-sharing
 * model. Null is returned when there is nothing to apply.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.myvehicle.AvailableCarsService
import eu.normelio.module.myvehicle.MyCarComponent
import eu.normelio.module.myvehicle.carmodel.CarSharingUserModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import eu.normelio.module.myvehicle.model.UserRole
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchBookingsForUser : Fetcher, KoinComponent {

    /**
     * The network call and role lookup happen here, but model changes wait until the caller
     * invokes the returned lambda.
     */
    override suspend fun fetch(): (() -> Unit)? {
        val carsharingService: CarSharingRetrofitCalls by inject()
        val response = carsharingService.getBookingsByVins(
            listOf(),
            listOf(
                BookingStatusRequest.ACTIVATED,
                BookingStatusRequest.ACCEPTED
            )
        )
        val userRoleService: AvailableCarsService by inject()
        // The bookings request has already been sent when this returns null for missing active
        // vehicles.
        val vehicleToUserInfo = userRoleService.activeVehicles.value ?: return null

        val data = response.body()

        if (data != null) {
            val carSharingUserModel: CarSharingUserModel by inject()
            val myCarComponent: MyCarComponent by inject()
            // A null booking list yields an empty map, so the loop finds nothing and only
            // applyToModel runs.
            val bookings = data.bookings?.groupBy { it.vehicle.vin } ?: mapOf()
            // Vehicles with any other role are skipped, even if bookings exist for them.
            val usersBookedVins =
                vehicleToUserInfo.filter { it.role == UserRole.BORROWER || it.role == UserRole.UPCOMING_BORROWER }
                    .map { it.vin }
            return {
                // For each VIN, the booking with the latest start is the one compared and cached.
                usersBookedVins.forEach { vin ->
                    bookings[vin]?.maxByOrNull { it.start }?.let { newBooking ->
                        val current = carSharingUserModel.cachedBookingStates[vin]
                        // Example: cached ACTIVE_BY_START and new ACTIVE_BY_START gives false, so
                        // no switch happens on repeat runs.
                        val isFirstCase = current == null || newBooking.status !== current.status
                        val isSecondCase =
                            newBooking.status == BookingStatus.ACTIVE_BY_START || newBooking.status == BookingStatus.ACTIVE_BY_BORROWER
                        if (isFirstCase && isSecondCase && myCarComponent.vin.value != newBooking.vehicle.vin) {
                            // First case: the latest booking's status differs from the cached one
                            // Second case: that booking is active, so switch the current car to it
                            myCarComponent.setCurrentCar(newBooking.vehicle.vin)
                        }
                        // The cache is updated whether or not a switch happened, so the next run
                        // compares against this status.
                        carSharingUserModel.cachedBookingStates[vin] = newBooking
                    }
                }
                // Runs once after the loop, with the full response.
                carSharingUserModel.applyToModel(data)
            }
        }
        // Reached when the response has no body.
        return null
    }

}
