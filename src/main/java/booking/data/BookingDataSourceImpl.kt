/*
 * Exposes car-sharing booking queries as suspending calls over the callback-based
 * cevtConnectivity.carSharing API. Each query suspends until callbacks(continuation) resumes it
 * with ApiResult.Success or ApiResult.Error. The suspended call runs inside
 * ApiResult.processTimeout, and its result then goes through one of the private mapper objects via
 * map. The list queries turn each Booking into BookingData, while the single lookup returns the
 * Booking unchanged.
 */
package booking.data

import app.apiresult.ApiResult
import booking.BookingDataSource
import com.normelio.app.crisp.data.booking.BookingData
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingResponse
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.util.CcParameters
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BookingDataSourceImpl : BookingDataSource {

    /**
     * Forwards vins, statuses, role and the nullable from and to bounds unchanged; the SDK call
     * takes statuses before role, the reverse of this signature.
     */
    override suspend fun getAcceptedBookings(
        vins: List<String>,
        role: BookingRole,
        statuses: List<BookingStatusRequest>,
        from: ZonedDateTime?,
        to: ZonedDateTime?
    ): ApiResult<List<BookingData>> = ApiResult.processTimeout {
        // suspendCoroutine resumes only through the success or the error callback. A second resume
        // throws IllegalStateException, and with no resume at all the call stays suspended.
        suspendCoroutine<ApiResult<BookingResponse>> { continuation ->
            cevtConnectivity.carSharing.getBookingsByVins(
                vins,
                statuses,
                role,
                from,
                to,
                callbacks(continuation)
            )
        }
    }.map(mapper = AcceptedBookingsMapper)

    override suspend fun getBooking(bookingId: String): ApiResult<eu.normelio.model.connectivity.carsharing.Booking?> = ApiResult.processTimeout {
        // Booking here is the imported carsharing Booking, the same type the return type spells
        // out fully qualified.
        suspendCoroutine<ApiResult<Booking>> { continuation ->
            cevtConnectivity.carSharing.getBooking(
                bookingId,
                callbacks(continuation)
            )
        }
    }.map(mapper = ToBookingMapper)

    /**
     * Active means the fixed statuses ACCEPTED, ACTIVATED and REQUESTED for role BOTH, with no vin
     * or date filter.
     */
    override suspend fun getActiveBookings(): ApiResult<List<BookingData>> = ApiResult.processTimeout {
        suspendCoroutine<ApiResult<BookingResponse>> { continuation ->
            cevtConnectivity.carSharing.getBookings(
                listOf(BookingStatusRequest.ACCEPTED, BookingStatusRequest.ACTIVATED, BookingStatusRequest.REQUESTED),
                BookingRole.BOTH,
                callbacks(continuation)
            )
        }
    }.map(mapper = ActiveBookingsMapper)

    /**
     * The flag is ignored here, so calling this has no effect on any query.
     */
    override fun setRollingMockedStatesFlag(state: Boolean) {
        //no-op
    }

    /**
     * The two callbacks of one request: the answer resumes as Success, the RequestError as Error
     * (code 0) that carries it.
     */
    private fun <T> callbacks(continuation: Continuation<ApiResult<T>>) = CcParameters<T, RequestError>(
        { value, _ -> continuation.resume(ApiResult.Success(value)) },
        { error -> continuation.resume(ApiResult.Error(0, error.toString(), error)) }
    )

    /**
     * Never returns null: a null response or a null bookings list gives emptyList(), otherwise
     * each Booking becomes BookingData.createFrom(it).
     */
    private object AcceptedBookingsMapper : (BookingResponse?) -> List<BookingData> {
        override fun invoke(input: BookingResponse?): List<BookingData> {
            return input?.bookings?.map { BookingData.createFrom(it) } ?: emptyList()
        }
    }

    /**
     * Identity mapper: a null Booking stays null, which is why the return type is nullable.
     */
    private object ToBookingMapper : (Booking?) -> eu.normelio.model.connectivity.carsharing.Booking? {
        override fun invoke(input: Booking?): Booking? {
            return input
        }
    }

    /**
     * Same mapping as AcceptedBookingsMapper, kept as its own object for the active-bookings
     * query.
     */
    private object ActiveBookingsMapper : (BookingResponse?) -> List<BookingData> {
        override fun invoke(input: BookingResponse?): List<BookingData> {
            return input?.bookings?.map { BookingData.createFrom(it) } ?: emptyList()
        }
    }
}
