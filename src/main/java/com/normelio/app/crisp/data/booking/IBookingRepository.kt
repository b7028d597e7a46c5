/*
 * Combines BookingDataSource with a repository flavour. It also exposes the poll store, the app
 * state repository and the app storage repository for implementations to use alongside the booking
 * calls.
 */
package com.normelio.app.crisp.data.booking

import app.apiresult.ApiResult
import booking.BookingDataSource
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import java.time.ZonedDateTime

interface IBookingRepository: IRepositoryFlavour, BookingDataSource {
    val bookingPollData: IBookingPollData
    val appStateRepository: IAppStateRepository
    val appStorageRepository: IAppStorageRepository

    /**
     * The list calls return mapped BookingData, while getBooking returns the raw Booking, so its
     * callers do their own mapping.
     */
    override suspend fun getActiveBookings(): ApiResult<List<BookingData>>
    override suspend fun getBooking(id: String): ApiResult<Booking>
    /**
     * start and end are nullable, so a caller can leave either bound of the time range unset.
     */
    override suspend fun getAcceptedBookings(
        vins: List<String>,
        bookingRole: BookingRole,
        statuses: List<BookingStatusRequest>,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): ApiResult<List<BookingData>>
}
