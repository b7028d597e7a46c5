/*
 * Serves the booking calls from either the backend source or a mocked one, and also acts as a
 * pollable client whose polling task runs a BookingPollingTask built over this repository. Every
 * call reads hasMockedDataSource at that moment to pick its source, then forwards its arguments
 * unchanged.
 */
package booking

import app.apiresult.ApiResult
import booking.data.BookingDataSourceImpl
import booking.data.BookingPollingTask
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import com.normelio.app.crisp.data.booking.BookingData
import com.normelio.app.crisp.data.booking.BookingPollData
import com.normelio.app.crisp.data.booking.IBookingPollData
import com.normelio.app.crisp.data.booking.IBookingRepository
import com.normelio.app.crisp.data.booking.MockBookingDataSource
import com.normelio.app.crisp.data.poll.IPollableClient
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import java.time.ZonedDateTime

/**
 * hasMockedDataSource can change at runtime (developer settings), so the source is chosen again on
 * every call; each source is created on first use and then kept.
 */
class BookingRepository(
    toMock: Boolean,
    appStateProvider: IAppStateRepository,
    appStorageProvider: IAppStorageRepository
) : IBookingRepository, IPollableClient {
    /**
     * Flipping this only redirects later calls. A source that was already created stays cached in
     * case the flag flips back.
     */
    override var hasMockedDataSource: Boolean = toMock
    override val appStateRepository: IAppStateRepository = appStateProvider
    override val appStorageRepository: IAppStorageRepository = appStorageProvider
    override val bookingPollData: IBookingPollData = BookingPollData()

    /**
     * The BookingPollingTask is built once, with this repository, while the object is constructed.
     * pollingTask is a reference to that one instance's run.
     */
    override val pollingTask: suspend () -> Unit = BookingPollingTask(this)::run
    override var pollIntervalMultiplier: Int = 1
    override var ignorePause: Boolean = false

    /**
     * Both start null. Each is created only when a call needs it, and both may exist at once after
     * the flag has changed.
     */
    private var appSource: BookingDataSource? = null
    private var mockSource: BookingDataSource? = null

    /**
     * Example: with the flag true, the first call creates a MockBookingDataSource and stores it,
     * and later calls reuse it. Setting the flag to false then creates a BookingDataSourceImpl
     * once.
     */
    private fun currentSource(): BookingDataSource = if (hasMockedDataSource) {
        mockSource ?: MockBookingDataSource().also { mockSource = it }
    } else {
        appSource ?: BookingDataSourceImpl().also { appSource = it }
    }

    override suspend fun getActiveBookings(): ApiResult<List<BookingData>> =
        currentSource().getActiveBookings()

    /** A booking the backend answers without a body is NullValue, as for every other call. */
    override suspend fun getBooking(id: String): ApiResult<Booking> =
        currentSource().getBooking(id).map { it }

    override suspend fun getAcceptedBookings(
        vins: List<String>,
        bookingRole: BookingRole,
        statuses: List<BookingStatusRequest>,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ): ApiResult<List<BookingData>> =
        currentSource().getAcceptedBookings(vins, bookingRole, statuses, start, end)

    /**
     * Only the source selected right now gets the flag. The other source, if it already exists,
     * keeps its previous setting.
     */
    override fun setRollingMockedStatesFlag(toRoll: Boolean) {
        currentSource().setRollingMockedStatesFlag(toRoll)
    }
}
