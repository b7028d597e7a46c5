/*
 * Checks BookingData.createFrom: how backend statuses map to booking states, and how lender
 * initials and the registration number are taken. booking builds one fixed Booking in which only
 * the status and the first user's name vary between cases.
 */
package com.normelio.app.crisp.data.booking

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.UserResponse
import eu.normelio.model.connectivity.carsharing.Vehicle
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The booking states that home and the booking lists show, read from the backend's statuses. */
class BookingDataTest {

    /**
     * lenderName goes into the first UserResponse, the one createFrom reads as the lender.
     */
    private fun booking(status: BookingStatus, lenderName: String) = Booking(
        "b1", ZonedDateTime.parse("2026-12-15T10:00:00Z"), ZonedDateTime.parse("2026-12-15T12:00:00Z"), null,
        NoIdLocation(59.3, 18.0, null, ""), UserResponse(lenderName, "", 4f), UserResponse("Sam", "", 5f),
        Vehicle("VIN1", "ABC123", null, emptyList(), null, "01", "SE"), null, null, null, status, null, null, ""
    )

    @Test
    fun cancelReasonsAndActiveStatesMapToTheirOwnStatesAndInitialsComeFromTheFirstName() {
        // Each cancel reason keeps its own state: CANCELLED_BY_EC maps to CancelledByNormeLio, and
        // CANCELLED_BY_PSP maps to CancelledByPayment.
        assertEquals(BookingData.BookingState.CancelledByNormeLio, BookingData.createFrom(booking(BookingStatus.CANCELLED_BY_EC, "Alex")).status)
        assertEquals(BookingData.BookingState.CancelledByPayment, BookingData.createFrom(booking(BookingStatus.CANCELLED_BY_PSP, "Alex")).status)
        assertEquals(BookingData.BookingState.ActiveByStart, BookingData.createFrom(booking(BookingStatus.ACTIVE_BY_START, "Alex")).status)

        val data = BookingData.createFrom(booking(BookingStatus.ACCEPTED, "Alex"))
        // Trace: "Alex" gives "A", only the first name's first letter.
        assertEquals("A", data.lender.initials)
        assertEquals("ABC123", data.vehicle.registrationNumber)
        // An empty name gives empty initials instead of throwing.
        assertEquals("", BookingData.createFrom(booking(BookingStatus.ACCEPTED, "")).lender.initials)
    }
}
