/*
 * Copies a booking response into the user model: the earliest accepted booking or the empty
 * placeholder becomes upcomingBooking, and the earliest booking of any status, or null, becomes
 * nextBooking.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingStatus

fun CarSharingUserModel.applyToModel(list: BookingResponse?) {
    upcomingBooking.setOrUnknown(
        list?.bookings?.filter { it.status == BookingStatus.ACCEPTED }?.minByOrNull { it.start }
            ?: emptyBookingResponse
    )
    nextBooking = list?.bookings?.minByOrNull { it.start }
}
