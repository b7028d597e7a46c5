/*
 * Requests bookings in the activated or accepted states and returns a closure that applies them to
 * the car-sharing model, or null when the response has no body.
 */
package eu.normelio.module.myvehicle.backend

import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.module.cevtconnectivity.carsharing.api.CarSharingRetrofitCalls
import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.carmodel.applyToModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FetchBookingsForCar : Fetcher, KoinComponent {

    override suspend fun fetch(): (() -> Unit)? {
        val carSharingCarModel: CarSharingCarModel by inject()
        val carSharingRetrofitCalls: CarSharingRetrofitCalls by inject()

        val bookingStatuses = listOf(
            BookingStatusRequest.ACTIVATED,
            BookingStatusRequest.ACCEPTED
        )
        // Retrofit's body() is null for non-2xx responses, so a failed call produces no update.
        val bookingResponse = carSharingRetrofitCalls.getBookings(bookingStatuses).body()

        return bookingResponse?.let {
            { carSharingCarModel.applyToModel(it) }
        }
    }

}
