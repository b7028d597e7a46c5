/*
 * Turns a carsharing Booking into a simpler app-side model. createFrom copies the id, start and
 * end times and vehicle fields, maps the status through toBookingState, and reduces lender and
 * borrower to a User holding only first name, picture and initials. The source Booking is also
 * kept in originalBooking, so callers can still reach fields that were not copied.
 */
package com.normelio.app.crisp.data.booking

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import java.time.ZonedDateTime

data class BookingData(
    val id: String,
    val status: BookingState,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val lender: User,
    val borrower: User,
    val vehicle: Vehicle,
    val originalBooking: Booking
) {
    /**
     * initials is a default parameter computed from firstName, so it is only derived when a caller
     * does not pass one. A null or empty name gives "", and otherwise it is the first character,
     * for example "Alex" gives "A". Because it is a var inside a data class, changing it also
     * changes equals and hashCode.
     */
    data class User(
        val firstName: String?,
        val profilePicture: String,
        var initials: String = if (firstName.isNullOrEmpty()) {
            ""
        } else {
            "${firstName[0]}"
        }
    )

    /**
     * registrationNumber stays nullable because createFrom copies it straight from the source
     * vehicle's regNr.
     */
    data class Vehicle(val vin: String, val model: String, val registrationNumber: String?)

    /**
     * Each constant is the target of exactly one BookingStatus branch in toBookingState, and no
     * two branches share a constant.
     */
    enum class BookingState {
        Requested,
        Rejected,
        Accepted,
        CancelledByBorrower,
        CancelledByLender,
        CancelledByNormeLio,
        CancelledByError,
        CancelledByPayment,
        CancelledByTimeout,
        ActiveByStart,
        ActiveByBorrower,
        Closed,
        Finished,
    }
    companion object {
        /**
         * Lender and borrower are built without an initials argument, so both get the initials
         * derived from their firstName.
         */
        fun createFrom(booking: Booking): BookingData {
            return BookingData(
                id = booking.id,
                status = booking.status.toBookingState(),
                start = booking.start,
                end = booking.end,
                lender = User(booking.lender.firstName, booking.lender.profilePicture),
                borrower = User(booking.borrower.firstName, booking.borrower.profilePicture),
                vehicle = Vehicle(
                    booking.vehicle.vin,
                    booking.vehicle.model,
                    booking.vehicle.regNr
                ),
                originalBooking = booking
            )
        }
    }
}

/**
 * This when has no else branch, so a new BookingStatus value will not compile until it is mapped.
 * CANCELLED_BY_EC maps to CancelledByNormeLio and CANCELLED_BY_PSP maps to CancelledByPayment.
 */
private fun BookingStatus.toBookingState(): BookingData.BookingState = when (this) {
    BookingStatus.REQUESTED -> BookingData.BookingState.Requested
    BookingStatus.REJECTED -> BookingData.BookingState.Rejected
    BookingStatus.ACCEPTED -> BookingData.BookingState.Accepted
    BookingStatus.CANCELLED_BY_BORROWER -> BookingData.BookingState.CancelledByBorrower
    BookingStatus.CANCELLED_BY_LENDER -> BookingData.BookingState.CancelledByLender
    BookingStatus.CANCELLED_BY_EC -> BookingData.BookingState.CancelledByNormeLio
    BookingStatus.CANCELLED_BY_ERROR -> BookingData.BookingState.CancelledByError
    BookingStatus.CANCELLED_BY_PSP -> BookingData.BookingState.CancelledByPayment
    BookingStatus.CANCELLED_BY_TIMEOUT -> BookingData.BookingState.CancelledByTimeout
    BookingStatus.ACTIVE_BY_START -> BookingData.BookingState.ActiveByStart
    BookingStatus.ACTIVE_BY_BORROWER -> BookingData.BookingState.ActiveByBorrower
    BookingStatus.FINISHED -> BookingData.BookingState.Finished
    BookingStatus.CLOSED -> BookingData.BookingState.Closed
}
