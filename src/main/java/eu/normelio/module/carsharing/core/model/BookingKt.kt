/*
 * Works out when a booking really ends, choosing among the recorded actual end, an accepted
 * extension's end time and the booked end.
 */
package eu.normelio.module.carsharing.core.model

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.Extension
import eu.normelio.model.connectivity.carsharing.ExtensionStatus
import java.time.ZonedDateTime

fun Booking.getRealEndTime(updatedExtension: Extension? = null): ZonedDateTime {
    val booking = this
    val extension = updatedExtension ?: booking.extension
    var finalEndTime: ZonedDateTime? = null
    val actualEnd: ZonedDateTime? = booking.actualEnd

    // A finished or closed booking with an actual end uses that end. Otherwise an accepted
    // extension gives its end time, and a passed extension overrides the booking's own. Otherwise
    // the booked end is used, and a null extension end time also falls back to booking.end at the
    // return.
    if ((booking.status == BookingStatus.FINISHED || booking.status == BookingStatus.CLOSED)
        && actualEnd != null
    ) finalEndTime = actualEnd
    else if (extension?.status == ExtensionStatus.ACCEPTED) finalEndTime =
        extension?.endTime
    else finalEndTime = booking.end

    return finalEndTime ?: booking.end
}
