/*
 * Loads the user's car-sharing bookings from the container's booking repository and turns them
 * into rows for a bookings list. There are two entry points. The current list covers requested,
 * accepted and activated bookings with no date range, and is published through bookingListState
 * after a Loading state. The history covers cancelled and finished bookings within the time-sheet
 * date range, and is published as items without headers through historyItems. Both go through
 * getBookings, which reports RequestError failures as one-shot Events on error. They then go
 * through groupBookings, which buckets bookings by status, orders the buckets by role and, for
 * lenders, passes the new-request count to ShareViewModel.
 */
package eu.normelio.module.carsharing.features.bookinglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiresult.ApiResult
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingRole
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.Event
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewAdapter.DataItem
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewAdapter.DataItem.BookingItem
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewAdapter.DataItem.HeaderItem
import eu.normelio.module.carsharing.features.borrow.BorrowTimeSheetViewModel
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.vehicle.model.VehicleRecord
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.time.LocalTime
import java.time.ZonedDateTime

class BookingsViewModel(private val carSharing: CarSharing, private val container: AppContainer?) :
    ViewModel() {

    /**
     * Both view models are resolved lazily from Koin on first access, not passed in through the
     * constructor.
     */
    private val shareViewModel: ShareViewModel by inject(ShareViewModel::class.java)
    private val timeSheetViewModel: BorrowTimeSheetViewModel by inject(BorrowTimeSheetViewModel::class.java)

    private val _bookingListState = MutableLiveData<BookingListState>()
    val bookingListState: LiveData<BookingListState> = _bookingListState

    private val _historyItems = MutableLiveData<List<DataItem>>()
    val historyItems: LiveData<List<DataItem>> = _historyItems

    private val _failure = MutableLiveData<Event<RequestError>>()
    val error: LiveData<Event<RequestError>> = _failure

    private val _vehicle = MutableLiveData<VehicleRecord>()
    val vehicle: LiveData<VehicleRecord> = _vehicle

    /**
     * Unlike loadMyBookings, this sets no Loading state; historyItems only changes once a result
     * arrives.
     */
    fun loadHistoryBookings(isLender: Boolean, vin: String?) {
        val statuses = listOf(
            BookingStatusRequest.CANCELLED,
            BookingStatusRequest.FINISHED
        )
        val from: ZonedDateTime = DateTimeUtils.toZonedDateTime(timeSheetViewModel.getHistoryStartDate().atStartOfDay())
        // The range runs from midnight of the start date to LocalTime.MAX on the end date, so the
        // whole end day is included.
        val to: ZonedDateTime = DateTimeUtils.toZonedDateTime(timeSheetViewModel.getHistoryEndDate().atTime(LocalTime.MAX))

        getBookings(isLender, vin, statuses, from, to) {
            _historyItems.value = groupBookings(it, isLender, vin, true)
        }
    }

    /**
     * If the fetch fails or no repository is available, the state stays Loading; failures surface
     * only through error.
     */
    fun loadMyBookings(isLender: Boolean, vin: String?) {
        _bookingListState.value = BookingListState.Loading
        val statuses = listOf(
            BookingStatusRequest.ACCEPTED,
            BookingStatusRequest.ACTIVATED,
            BookingStatusRequest.REQUESTED
        )
        // Null start and end pass no date limit to the repository.
        getBookings(isLender, vin, statuses, null, null) { bookings ->
                _bookingListState.value = BookingListState.Success(
                    groupBookings(
                        bookings,
                        isLender,
                        vin,
                        false
                    )
                )
            }
    }

    private fun getBookings(
        isLender: Boolean,
        vin: String?,
        statuses: List<BookingStatusRequest>,
        start: ZonedDateTime?,
        end: ZonedDateTime?,
        onSuccess: (List<Booking>) -> Unit
    ) {
        // A lender query is tied to one vehicle, so without a vin it succeeds at once with an
        // empty list and makes no call; loadMyBookings then publishes Success with no rows.
        if (isLender && vin == null) {
            onSuccess(emptyList())
            return
        }

        viewModelScope.launch {
            // With no container or repository, neither the callback nor an error fires.
            container?.bookingRepository?.let {
                // The vin becomes a one-element filter list, or an empty list when null. Error
                // results that are not a RequestError are dropped silently.
                when (val result = it.getAcceptedBookings(
                    vin?.let { listOf(it) } ?: emptyList(),
                    if(isLender) BookingRole.LENDER else BookingRole.BORROWER,
                    statuses,
                    start,
                    end
                )) {
                    is ApiResult.Success -> {
                        // A success with a null payload counts as an empty list; each entry is
                        // unwrapped to its originalBooking.
                        onSuccess(result.getOrNull()?.map { it.originalBooking }.orEmpty())
                    }
                    is ApiResult.Error -> (result.error as? RequestError)?.let { _failure.value = Event(it) }
                    else -> {}
                }
            }
        }
    }

    /**
     * Every BookingStatus maps to one of four string resource ids, and that id is both the group
     * key and the source of the header text.
     */
    private fun groupBookings(listOfBookings: List<Booking>, isLender: Boolean, vin: String?, isHistory: Boolean): MutableList<BookingsRecyclerViewAdapter.DataItem> {
        val groupedBookings = listOfBookings.groupBy {
            when (it.status) {
                BookingStatus.REQUESTED -> R.string.car_sharing_sent_requests
                BookingStatus.REJECTED,
                BookingStatus.CANCELLED_BY_LENDER,
                BookingStatus.CANCELLED_BY_BORROWER,
                BookingStatus.CANCELLED_BY_EC,
                BookingStatus.CANCELLED_BY_PSP,
                BookingStatus.CANCELLED_BY_ERROR,
                BookingStatus.CANCELLED_BY_TIMEOUT,
                BookingStatus.FINISHED, BookingStatus.CLOSED -> R.string.car_sharing_history
                BookingStatus.ACTIVE_BY_START,
                BookingStatus.ACTIVE_BY_BORROWER -> R.string.car_sharing_active
                BookingStatus.ACCEPTED -> R.string.car_sharing_confirmed
            }
        }
        // Lenders see requests first and borrowers see active bookings first; confirmed and
        // history come third and fourth for both.
        val sortedOrderedListOfBookings = if (isLender) {
            listOf(
                R.string.car_sharing_sent_requests,
                R.string.car_sharing_active,
                R.string.car_sharing_confirmed,
                R.string.car_sharing_history
            )
        } else {
            listOf(
                R.string.car_sharing_active,
                R.string.car_sharing_sent_requests,
                R.string.car_sharing_confirmed,
                R.string.car_sharing_history
            )
        }
        var nrOfNewRequests = 0

        // Groups are ordered by their index in the list above, e.g. for a borrower {history,
        // requested} gives indexes 3 and 1, so requested comes first. Every key appears in that
        // list, so the indexes never collide.
        val bookingsSorted = groupedBookings.toSortedMap(compareBy {
            sortedOrderedListOfBookings.indexOf(it)
        })

        val records = mutableListOf<DataItem>()

        bookingsSorted.forEach {

            // Requests and confirmed bookings show the soonest start first; active and history
            // bookings show the latest start first.
            val bookings = when (it.key) {
                R.string.car_sharing_sent_requests, R.string.car_sharing_confirmed -> {
                    it.value.sortedBy { it.start }
                }
                else -> {
                    it.value.sortedByDescending {
                        it.start }
                }
            }
            // History rows get no headers, only booking items in group order.
            if (!isHistory) {
                val title = when (it.key) {
                    R.string.car_sharing_sent_requests -> {
                        if (isLender) {
                            // Only the lender's requested group sets the count, e.g. 3 requests
                            // give a title formatted with 3 and push 3 to ShareViewModel.
                            nrOfNewRequests = bookings.size
                            carSharing.lynkLocalizedStringForKey(
                                R.string.car_sharing_new_requests,
                                bookings.size
                            )
                        } else {
                            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sent_requests)
                        }
                    }

                    R.string.car_sharing_confirmed -> {
                        if (isLender) {
                            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_confirmed)
                        } else {
                            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_confirmed_bookings)
                        }
                    }

                    else -> {
                        // Active and history headers use their group key's string directly.
                        carSharing.lynkLocalizedStringForKey(it.key)
                    }
                }
                records.add(HeaderItem(title))
            }
            bookings.forEach {
                val booking = it
                records.add(BookingItem(booking))
            }
        }
        // A lender's current list with a vin always pushes a count, which is 0 when there are no
        // requested bookings; history loads never touch it.
        if (!isHistory && isLender)
            vin?.let { shareViewModel.setNrOfRequests(it, nrOfNewRequests) }
        return records
    }

    /**
     * There is no error state; failures go to the separate error LiveData.
     */
    sealed class BookingListState {
        object Loading : BookingListState()
        data class Success(val bookings: List<BookingsRecyclerViewAdapter.DataItem>) : BookingListState()
    }
}
