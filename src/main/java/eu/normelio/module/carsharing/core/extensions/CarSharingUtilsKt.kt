/*
 * Helpers for bookings and availabilities. One picks the car label shown for a booking from the
 * viewer's role and the booking status. The other checks whether a requested time window fits
 * inside an availability slot.
 */
package eu.normelio.module.carsharing.core.extensions

import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.util.DateTimeUtils
import java.time.LocalDateTime

internal fun Booking.getDisplayedCarName(isLender: Boolean): String? {
    val plate = this.vehicle.regNr
    // Non-lenders see only the model name until the booking is accepted or later, while lenders
    // get the plate. Because the when is used as a value it must list every status, so a new
    // status must be decided here before the code compiles.
    val mustUseModelName = !isLender && when (this.status) {
        BookingStatus.ACCEPTED,
        BookingStatus.ACTIVE_BY_START,
        BookingStatus.ACTIVE_BY_BORROWER,
        BookingStatus.FINISHED,
        BookingStatus.CLOSED -> false
        BookingStatus.REQUESTED,
        BookingStatus.REJECTED,
        BookingStatus.CANCELLED_BY_TIMEOUT,
        BookingStatus.CANCELLED_BY_PSP,
        BookingStatus.CANCELLED_BY_BORROWER,
        BookingStatus.CANCELLED_BY_EC,
        BookingStatus.CANCELLED_BY_ERROR,
        BookingStatus.CANCELLED_BY_LENDER -> true
    }
    // A missing or blank plate falls back to the model name for everyone.
    return if (mustUseModelName || plate.isNullOrBlank()) {
        StringUtils.getDisplayCarModel(this.vehicle.model)
    } else {
        plate
    }
}

internal fun Availability.isAvailable(requestedStartTime: LocalDateTime, requestedEndTime: LocalDateTime?): Boolean {
    val availabilityStart: LocalDateTime = DateTimeUtils.toLocalDateTime(start)
    val availabilityEnd: LocalDateTime? = end?.let(DateTimeUtils::toLocalDateTime)

    val startFits = requestedStartTime.isEqual(availabilityStart)
            || requestedStartTime.isAfter(availabilityStart)
    // The start is inclusive and a null slot end means open-ended. An open-ended request
    // (requestedEndTime null) fits only an open-ended slot. For example, slot 10:00–12:00 accepts
    // 10:30–12:00 but rejects 11:00–12:30.
    val endFits = availabilityEnd == null // Availability without an end
            || requestedEndTime == availabilityEnd // Booking ends exactly when availability ends
            || requestedEndTime != null && availabilityEnd.isAfter(requestedEndTime) // Booking end is prior to availability end

    return startFits && endFits
}
