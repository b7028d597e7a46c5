/*
 * Declares the booking calls that both the backend source and the fixed-data source answer. Each
 * fetch is a suspend call whose outcome is wrapped in an ApiResult.
 */
package booking

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.booking.BookingData
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import java.time.ZonedDateTime

/**
 * Where the bookings come from: the car-sharing backend (BookingDataSourceImpl) or fixed data
 * (MockBookingDataSource).
 */
interface BookingDataSource {
    suspend fun getAcceptedBookings(
        vins: List<String>,
        bookingRole: BookingRole,
        statuses: List<BookingStatusRequest>,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): ApiResult<List<BookingData>>

    /**
     * Unlike the list calls, a successful result here may hold a null booking, which
     * BookingRepository.getBooking maps through.
     */
    suspend fun getBooking(id: String): ApiResult<Booking?>

    suspend fun getActiveBookings(): ApiResult<List<BookingData>>

    fun setRollingMockedStatesFlag(toRoll: Boolean)
}
