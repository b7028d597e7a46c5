package booking.data

import app.apiresult.ApiResult
import app.apiresult.ErrorCallback
import app.apiresult.SuccessCallback
import com.normelio.app.crisp.data.booking.BookingData
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.vehicle.util.CcParameters
import java.time.ZonedDateTime
import kotlin.coroutines.suspendCoroutine

class BookingDataSourceImpl : LoadResultType {

    override suspend fun getAcceptedBookings(
        vins: List<String>,
        role: BookingRole,
        statuses: List<BookingStatusRequest>,
        from: ZonedDateTime,
        to: ZonedDateTime
    ): ApiResult<List<BookingData>> = ApiResult.processTimeout {
        // suspendCoroutine resumes only through SuccessCallback or ErrorCallback. A second resume
        // throws IllegalStateException, and with no resume at all the call stays suspended.
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.getBookingsByVins(
                vins,
                statuses,
                role,
                from,
                to,
                CcParameters(
                    SuccessCallback(continuation),
                    ErrorCallback(continuation)
                )
            )
        }
    }.map(AcceptedBookingsMapper)

    override suspend fun getBooking(bookingId: String): ApiResult<eu.normelio.model.connectivity.carsharing.Booking?> = ApiResult.processTimeout {
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.getBooking(
                bookingId,
                CcParameters(
                    SuccessCallback(continuation),
                    ErrorCallback(continuation)
                )
            )
        }
    }.map(ToBookingMapper)

    override suspend fun getActiveBookings(): ApiResult<List<BookingData>> = ApiResult.processTimeout {
        suspendCoroutine { continuation ->
            cevtConnectivity.carSharing.getBookings(
                listOf(BookingStatusRequest.ACCEPTED, BookingStatusRequest.ACTIVATED, BookingStatusRequest.REQUESTED),
                BookingRole.BOTH,
                CcParameters(
                    SuccessCallback(continuation),
                    ErrorCallback(continuation)
                )
            )
        }
    }.map(ActiveBookingsMapper)

    /**
     * This source has no mocked states, so the flag is ignored.
     */
    override fun setRollingMockedStatesFlag(state: Boolean) {
        //no-op
    }

    /**
     * A null response or a null bookings list both map to an empty list, so callers cannot tell
     * "no bookings" from "no data".
     */
    private object AcceptedBookingsMapper : (BookingResponse?) -> List<BookingData> {
        override fun invoke(input: BookingResponse?): List<BookingData> {
            return input?.bookings?.map { BookingData.createFrom(it) } ?: emptyList()
        }
    }

    /**
     * Identity mapping: a null booking stays null.
     */
    private object ToBookingMapper : (Booking?) -> eu.normelio.model.connectivity.carsharing.Booking? {
        override fun invoke(input: Booking?): Booking? {
            return input
        }
    }

    private object ActiveBookingsMapper : (BookingResponse?) -> List<BookingData> {
        override fun invoke(input: BookingResponse?): List<BookingData> {
            return input?.bookings?.map { BookingData.createFrom(it) } ?: emptyList()
        }
    }
}
