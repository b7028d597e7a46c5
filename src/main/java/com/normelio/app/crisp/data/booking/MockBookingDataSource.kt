/*
 * Serves fixed bookings without any backend. getTestBooking builds one Booking with a set id,
 * times, two users, a vehicle and a zero location. Each data-source call wraps copies of that
 * booking in ApiResult.Success. No call reads its arguments, so the results never depend on the
 * vins, role, statuses, dates or id passed in.
 */
package com.normelio.app.crisp.data.booking

import app.apiresult.ApiResult
import booking.BookingDataSource
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.UserResponse
import eu.normelio.model.connectivity.carsharing.Vehicle
import java.time.ZonedDateTime

class MockBookingDataSource: BookingDataSource {
    /**
     * A fresh Booking is built on every call, so callers never share or change one instance. Its
     * ACTIVE_BY_BORROWER status maps to ActiveByBorrower.
     */
    private fun getTestBooking(): Booking {
        val mockedBookingId = "3afa09af-6297-4435-b481-f2395cb4d7c1"
        val status = BookingStatus.ACTIVE_BY_BORROWER
        val start = ZonedDateTime.parse("2023-02-27T15:09:27.513260Z")
        val end = ZonedDateTime.parse("2023-02-27T17:08:24Z")
        // After mapping, the lender's initials become "A" and the borrower's become "S".
        val lender = UserResponse("Alex", "NoPicture", 0.0f)
        val borrower = UserResponse("Sam", "", 0.0f)
        val vehicle = Vehicle(
            "L6TCX2E71ME000674",
            "Lynk & Co 01",
            null,
            emptyList(),
            null,
            "Lynk & Co 01 PLUG -IN HYBRID",
            null
        )
        val location = NoIdLocation(
            0.0,
            0.0,
            null,
            ""
        )

        return Booking(
            mockedBookingId,
            start,
            end,
            null,
            location,
            lender,
            borrower,
            vehicle,
            null,
            null,
            null,
            status,
            null,
            null,
            ""
        )
    }

    /**
     * Returns two copies of the test booking, each with its own id, with statuses ACCEPTED and
     * FINISHED. These map to Accepted and Finished, whatever filters are passed.
     */
    override suspend fun getAcceptedBookings(
        vins: List<String>,
        bookingRole: BookingRole,
        statuses: List<BookingStatusRequest>,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): ApiResult<List<BookingData>> {
        return ApiResult.Success(
            listOf(
            BookingData.createFrom(getTestBooking().copy(
                id = "3afa09af-6297-4435-b481-f2395cb4d7c5",
                status = BookingStatus.ACCEPTED)),
            BookingData.createFrom(getTestBooking().copy(
                id = "3afa09af-6297-4435-b481-f2395cb4d7c6",
                status = BookingStatus.FINISHED))
        ))
    }

    override suspend fun getActiveBookings(): ApiResult<List<BookingData>> {
        // Always returns one booking with the mocked id, in state ActiveByBorrower.
        return ApiResult.Success(listOf(BookingData.createFrom(getTestBooking())))
    }

    override suspend fun getBooking(id: String): ApiResult<Booking> {
        // The requested id is ignored. createFrom wraps the newly built booking and
        // originalBooking hands back that same instance, so its id is always the mocked one.
        return ApiResult.Success(BookingData.createFrom(getTestBooking()).originalBooking)
    }

    override fun setRollingMockedStatesFlag(toRoll: Boolean) {
    }
}
