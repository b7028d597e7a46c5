/*
 * Backs the car-sharing borrow screen: it searches vehicle availabilities for a map area and time
 * window, filters them locally, quotes and books a chosen vehicle, and routes the start and end
 * condition reports. Search results are cached unfiltered in cachedAvailabilites. postFilter
 * re-applies them whenever the price filter, currency or the user's own-vehicle lender permissions
 * change, while an equipment change starts a new search with the last remembered times and
 * bounding box. Booking runs in two steps, initiate then confirm, guarded so only one initiate
 * request runs at a time. A condition report sets a pending report and navigates away; it
 * completes when the app-wide internal notifier reports completion, which is observed from
 * construction until onCleared.
 */
package eu.normelio.module.carsharing.features.borrow

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BoundingBox
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.Event
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.carsharing.core.extensions.TAG
import eu.normelio.module.carsharing.core.model.ErrorType
import eu.normelio.module.carsharing.core.model.ErrorWithType
import eu.normelio.module.carsharing.core.ui.activities.development.norneno.NorneNoCache
import eu.normelio.module.carsharing.core.ui.activities.development.norneno.NorneNoType
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import eu.normelio.module.carsharing.core.util.CarSharingTags
import eu.normelio.module.carsharing.core.util.getPriceEstimate
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.util.performCall
import eu.normelio.module.log.logInfo
import eu.normelio.module.log.logWarn
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.vehicle.util.CcParameters
import app.core.AppBootstrap
import app.core.ConfigValue
import result.Result
import java.net.SocketTimeoutException
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * timeSheetViewModel is only read here: its start/end pair supplies the times for booking requests
 * and quotes.
 */
class BorrowViewModel(
    private val carSharing: CarSharing,
    private val carsharingPreferences: CarSharingPreferences,
    private val getAvailabilitiesUseCase: GetAvailabilitiesUseCase,
    private val getBorrowerPermissionsForUser: GetBorrowerPermissionsForUser,
    private val initiateBookingRequest: InitiateBookingRequest,
    private val confirmBookingRequest: ConfirmBookingRequest,
    private val carSharingRepository: CarSharingRepository,
    private val timeSheetViewModel: BorrowTimeSheetViewModel,
    private val norneNoCache: NorneNoCache,
    private val cevtConnectivity: CevtConnectivity,
    private val features: CarSharingFeatures,
    private val analytics: FirebaseAnalyticsInterface,
) : ViewModel() {
    /**
     * Shared error sink for searches, vehicle permission lookups, quotes and booking, each tagged
     * with an ErrorType so the UI can tell them apart.
     */
    private val _failure = MutableLiveData<Event<ErrorWithType>>()
    fun getFailure(): LiveData<Event<ErrorWithType>> = _failure

    private val _selectedAvailability = MutableLiveData<Event<Availability?>>()
    val selectedAvailability: LiveData<Event<Availability?>> = _selectedAvailability

    private val _availabilityQuote = MutableLiveData<SelectedAvailabilityQuote>()
    val availabilityQuote: LiveData<SelectedAvailabilityQuote> = _availabilityQuote

    /**
     * Last unfiltered search result; postFilter is re-run over it for every local filter or
     * permission change without a new request.
     */
    private var cachedAvailabilites: List<Availability> = emptyList()

    /**
     * Starts as a Success over the empty cache, so observers see an empty map rather than a
     * loading state before the first search.
     */
    private val _availabilities =
        MutableLiveData<AvailabilityViewState>(AvailabilityViewState.Success(cachedAvailabilites))
    val filteredAvailabilities: LiveData<AvailabilityViewState> = _availabilities
    private val _requestedBooking = MutableLiveData<Event<Booking>>()

    val requestedBooking: LiveData<Event<Booking>> = _requestedBooking

    private val _permissionState = MutableLiveData<BorrowerPermissionState>()
    val permissionState: LiveData<BorrowerPermissionState> get() = _permissionState

    private val _completedNorneNo =
        MutableLiveData<Event<NorneNo>>()
    val completedNorneNo: LiveData<Event<NorneNo>> get() = _completedNorneNo

    private val _actionsRequired =
        MutableLiveData<Event<InitiateBookingRequest.InitiateBookingResult.ActionRequired>>()
    val actionsRequired: LiveData<Event<InitiateBookingRequest.InitiateBookingResult.ActionRequired>> get() = _actionsRequired
    /**
     * Current filter; its equipment is sent with each search, while its price range and currency
     * are applied locally in postFilter.
     */
    private var _filters: BorrowFilter =
        BorrowFilter()
    /**
     * Remembered from the last updateAvailabilities call: postFilter needs the times to estimate
     * prices, and setFilters reuses all three to repeat a search.
     */
    private var lastStartTime: LocalDateTime? = null
    private var lastEndTime: LocalDateTime? = null
    private var lastBoundingBox: BoundingBox? = null

    /**
     * Holds the running search so a newer one can cancel it.
     */
    private var getAvailabilitiesJob: Job? = null

    /**
     * Set just before navigating to a condition report; the notifier observer completes it, and a
     * completion message with nothing pending is ignored.
     */
    private var pendingNorneNo: NorneNo? = null

    /**
     * Clearing the pending report means a repeated completion message cannot store or post the
     * same report twice.
     */
    private fun onNorneNoComplete(norneNo: NorneNo) {
        _completedNorneNo.postValue(Event(norneNo))
        pendingNorneNo = null
    }

    /**
     * Returns the availabilities to show. A vehicle is dropped if it is in ownVehiclePermissions
     * with isLender true, or if its price falls outside the filter range in the filter's currency.
     */
    private fun postFilter(availabilities: List<Availability>): List<Availability> {
        return availabilities.filter { vehicleAvailability ->
            // Vehicles the user may lend out are not offered for borrowing
            val isExcludedByOwnVehicle =
                ownVehiclePermissions.find { it.vin == vehicleAvailability.vehicle.vin }
                    ?.let { ownVehiclePermissions ->
                        if (ownVehiclePermissions.isLender) {
                            Log.i(TAG, "Hiding own/delegated vehicle ${vehicleAvailability.vehicle.vin} from map")
                            true
                        } else {
                            false
                        }
                    } ?: false
            if (isExcludedByOwnVehicle) return@filter false

            // Without both times no price can be estimated, so every vehicle not excluded above is
            // kept.
            if (lastStartTime == null || lastEndTime == null) return@filter true
            Log.i(TAG, "Applying price filters: ${_filters.minPrice} ${_filters.maxPrice}")
            // A vehicle with no price counts as 0.0, so it passes only when the minimum price is
            // 0.
            val price = vehicleAvailability.vehicle.price?.let {
                getPriceEstimate(it.hourly, it.daily, lastStartTime!!, lastEndTime!!)
            } ?: 0.0
            // Vehicles priced in another market's currency cannot be compared with the filter
            // bounds and are always kept.
            val sameCurrency =
                carSharing.getCurrencyForMarket(vehicleAvailability.vehicle.market) == _filters.currency
            // Small tolerance so prices on the filter bounds are kept despite rounding
            val minVehiclePriceFilterFactor = 0.9999

            // Worked example: with min 10 and max 20, a price of 9.9995 passes because 10 × 0.9999
            // = 9.999, and 20.001 passes because 20.001 × 0.9999 ≈ 19.9990 ≤ 20.
            !sameCurrency ||
                    (price >= _filters.minPrice * minVehiclePriceFilterFactor && price * minVehiclePriceFilterFactor <= _filters.maxPrice)
        }
    }

    /**
     * selectedKeyId is handed unchanged to the initiate step; a successful initiate flows straight
     * into confirmBooking with the times and ids it returned.
     */
    fun requestBooking(selectedKeyId: String? = null) {
        // getAndSet makes the check-and-claim atomic, so a second tap while a request is running
        // returns at once.
        if (bookingRequestInProgress.getAndSet(true)) return

        viewModelScope.launch {
            // A null start time is passed through as is.
            val startTime = timeSheetViewModel.startEndTime.value?.first?.time
            val endTime = timeSheetViewModel.startEndTime.value!!.second.time!!
            // Without a selected vehicle, nothing is requested, and a later request may run.
            val vehicleAvailability = _selectedAvailability.value?.peekContent()
                ?: run {
                    bookingRequestInProgress.set(false)
                    return@launch
                }

            val result = initiateBookingRequest.execute(
                vehicleAvailability,
                startTime,
                endTime,
                selectedKeyId
            )
            // Released once the initiate call returns, before the confirm step, so a new request
            // may start while confirmation is still running.
            bookingRequestInProgress.set(false)

            when (result) {
                is InitiateBookingRequest.InitiateBookingResult.ActionRequired -> {
                    _actionsRequired.postValue(Event(result))
                }

                is InitiateBookingRequest.InitiateBookingResult.Failed.AuthorizePayment -> {
                    // when takes the first matching branch, so this narrower payment case is
                    // tested before the general Failed branch and gets its own error type.
                    _failure.postValue(Event(ErrorWithType(ErrorType.PAYMENT_AUTHORIZATION_FAILED)))
                }

                is InitiateBookingRequest.InitiateBookingResult.Failed -> {
                    _failure.postValue(Event(ErrorWithType(ErrorType.REQUEST_BOOKING)))
                }

                is InitiateBookingRequest.InitiateBookingResult.Ok -> {
                    // Uses the times returned by the initiate result, not the ones read from the
                    // time sheet.
                    confirmBooking(
                        vehicleAvailability.id,
                        result.startTime,
                        result.endTime,
                        result.authId,
                        result.evreZaId
                    )
                }

                is InitiateBookingRequest.InitiateBookingResult.OkNoPaymentRequired -> {
                    TODO("Not implemented yet!")
                }
            }
        }
    }

    /**
     * One entry per VIN from carSharing.vins(); isLender is updated in place as permission
     * responses arrive, and postFilter hides lender vehicles.
     */
    private val ownVehiclePermissions =
        mutableListOf<OwnVehiclePermission>()

    // `carsharing_condition_report_completed` only acts when a report was started here. Storing it
    // in the cache makes later start/end calls for the same booking bypass the report. Observed
    // from init until onCleared.
    private val gemsInternalObserver = Observer<String> { message ->
        if (message == "carsharing_activation_completed") {
            updatePaymentsAndBorrowerPermission()
        } else if (message == "carsharing_condition_report_completed") {
            pendingNorneNo?.let {
                // The pending report's target status decides whether it is cached as a start or an
                // end report.
                val type = NorneNoType.of(it.targetStatus)
                norneNoCache.store(
                    it.bookingId,
                    type
                )
                onNorneNoComplete(it)
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so the matching removal in onCleared is what stops
     * the observer outliving this view model.
     */
    init {
        Notifications.getGemsInternalNotifier().observeForever(gemsInternalObserver)
    }

    override fun onCleared() {
        Notifications.getGemsInternalNotifier().removeObserver(gemsInternalObserver)
    }

    /**
     * Guards requestBooking against overlapping initiate calls; see the reset points there.
     */
    private val bookingRequestInProgress = AtomicBoolean(false)

    /**
     * Any type other than START is tracked as the end event; bypassed marks a report skipped
     * because it was already cached.
     */
    private fun sendNorneNoAnalytic(type: NorneNoType, bypassed: Boolean) {
        val event = if (type == NorneNoType.START) {
            FirebaseAnalyticsEvent.CarSharingEvent.NorneNoStart
        } else {
            FirebaseAnalyticsEvent.CarSharingEvent.NorneNoEnd
        }

        val norneNoResult = if (bypassed) {
            FirebaseAnalyticsValues.BYPASSED
        } else {
            FirebaseAnalyticsValues.PERFORMED
        }

        val params =
            mapOf(FirebaseAnalyticsValues.PERFORMED_BYPASSED.paramValue to norneNoResult.paramValue)

        analytics.trackEvent(
            FirebaseUserInteractionEvent(
                event,
                params
            )
        )
    }

    /**
     * Only an existing entry is changed, and the list is re-filtered only when the flag actually
     * flips, so unchanged responses cause no UI update.
     */
    private fun setOwnVehiclePermission(vin: String, isLender: Boolean) {
        ownVehiclePermissions.firstOrNull { it.vin == vin }?.let {
            if (it.isLender != isLender) {
                it.isLender = isLender
                // Uses value assignment, which LiveData allows only on the main thread, so callers
                // must run there.
                _availabilities.value = AvailabilityViewState.Success(postFilter(cachedAvailabilites))
            }
        }
    }

    /**
     * The use case result is posted as the permission state as is, success or not.
     */
    private fun updateBorrowerPermission() {
        viewModelScope.launch {
            val borrowerPermissionResult = getBorrowerPermissionsForUser.execute()
            _permissionState.postValue(borrowerPermissionResult)
        }
    }

    /**
     * Requires AppBootstrap.asyncRunner to be set; without it this throws IllegalStateException.
     */
    private fun updatePaymentsAndBorrowerPermission() {
        val taskRunner = AppBootstrap.asyncRunner
            ?: throw IllegalStateException("CevtLibrary requires CevtStripeDelegate. Set with CevtLibrary.setStripeDelegate(delegate)")
        // Both callbacks refresh the borrower permission, so the refresh runs whichever one the
        // runner invokes.
        taskRunner.executeAsync({
            updateBorrowerPermission()
        }, {
            updateBorrowerPermission()
        })
    }

    /**
     * Brings ownVehiclePermissions in line with carSharing.vins(), then asks the service for the
     * lender permissions of each VIN.
     */
    private fun updateVehiclePermissions() {
        val vins = carSharing.vins()

        // Example: entries A and C with vins [A, B] drop C and add B, so change is true and the
        // map is re-filtered once.
        var change = ownVehiclePermissions.removeAll { it.vin !in vins }
        vins.forEach { vin ->
            if (ownVehiclePermissions.none { it.vin == vin }) {
                // New entries start as lenders, so the vehicle stays hidden until its permission
                // response says otherwise.
                ownVehiclePermissions.add(OwnVehiclePermission(vin, true))
                change = true
            }
        }

        if (change) {
            _availabilities.value = AvailabilityViewState.Success(postFilter(cachedAvailabilites))
        }

        // One request per VIN; each response updates only its own entry through
        // setOwnVehiclePermission.
        for (vin in vins) {
            performCall(
                CcParameters(
                    { response, _ ->
                        val keys = response.tops.permissions?.firstOrNull { it.obj == vin }?.keys

                        // A VIN counts as lent out if its permission keys include either lender
                        // full-view or lender partial-view; missing keys mean not a lender.
                        val isLender = keys?.any {
                            it == Permissions.carsharingLenderfullviewAllowed.name ||
                                    it == Permissions.carsharingLenderpartialviewAllowed.name
                        } ?: false

                        setOwnVehiclePermission(vin, isLender)
                    },
                    {
                        Log.d(TAG, "got tops response error: $it")

                        // Assigned with value, so this callback must run on the main thread.
                        _failure.value =
                            Event(ErrorWithType(it, ErrorType.UPDATE_AVAILABILITIES))
                        // On error the vehicle is treated as not lent out, which makes it visible
                        // for borrowing again.
                        setOwnVehiclePermission(vin, false)
                    })
            ) {
                cevtConnectivity.serviceProvisioning.retrofit.getTops(
                    carSharing.accountId(),
                    vin,
                )
            }
        }
    }

    /**
     * Stored inverted: acknowledging the popup turns off showing it again.
     */
    fun acceptBetaPopup(acknowledged: Boolean) { carsharingPreferences.shouldShowBorrowerBetaPopup = !acknowledged }
    fun approximateDefaultPosition(): LatLng = carSharingRepository.getUserMarketPosition()

    /**
     * Second booking step; on success the confirmed booking is posted through requestedBooking.
     */
    fun confirmBooking(
        availabilityId: String,
        startTime: LocalDateTime?,
        endTime: LocalDateTime,
        authId: String,
        evreZaId: String,
    ) {
        viewModelScope.launch {
            when (val output = confirmBookingRequest
                .execute(
                    availabilityId,
                    startTime,
                    endTime,
                    authId,
                    evreZaId
                )) {
                is ConfirmBookingRequest.ConfirmBookingResult.Failed -> {
                    // The failure detail from the confirm step is not passed on; the UI receives a
                    // generic invalid-response error tagged as a booking request failure.
                    _failure.postValue(
                        Event(
                            ErrorWithType(
                                RequestError.InvalidResponse(null), ErrorType.REQUEST_BOOKING
                            )
                        )
                    )
                }

                is ConfirmBookingRequest.ConfirmBookingResult.Ok -> {
                    _requestedBooking.postValue(Event(output.booking))
                }
            }
        }
    }

    /**
     * Refreshes borrower and vehicle lender permissions together; the vehicle part can re-filter
     * the map.
     */
    fun fetchPermissions() {
        updateBorrowerPermission()
        updateVehiclePermissions()
    }

    /**
     * Requests a price quote for one availability; a null start time is quoted from the current
     * time.
     */
    fun getBookingQuote(
        availability: Availability,
        startTime: LocalDateTime?,
        endTime: LocalDateTime
    ) {
        cevtConnectivity.carSharing.getAvailabilityQuote(
            availability.id,
            DateTimeUtils.toZonedDateTime(startTime ?: LocalDateTime.now()),
            DateTimeUtils.toZonedDateTime(endTime),
            CcParameters({ result, _ ->

                val serviceFee =
                    if (features.serviceFeesEnabled.value == ConfigValue.BooleanValue(true))
                        result.service
                    else
                        null

                // The service fee is kept only when the serviceFeesEnabled flag is exactly
                // BooleanValue(true); otherwise it is zeroed. The availability id is stored with
                // the quote so it can be matched to the current selection.
                _availabilityQuote.value =
                    SelectedAvailabilityQuote(
                        availability.id,
                        result.copy(service = serviceFee ?: 0.0)
                    )
            }, {
                // Quote failures reuse the availabilities error type.
                _failure.value = Event(ErrorWithType(it, ErrorType.UPDATE_AVAILABILITIES))
            })
        )
    }

    val selectedAvailabilityId: String
        get() = _selectedAvailability.value?.peekContent()?.id ?: ""

    val isChatEnabled: Boolean
        get() = features.chatEnabled.value == ConfigValue.BooleanValue(true)

    /**
     * Keeps currency and equipment and opens the price range from 0 to infinity; because equipment
     * is unchanged, setFilters only re-filters the cache.
     */
    fun resetPriceFilter() {
        setFilters(BorrowFilter(_filters.currency, 0f, Float.POSITIVE_INFINITY, _filters.equipment))
    }

    fun getFilters(): BorrowFilter = _filters

    /**
     * Equipment is sent to the server, so changing it needs a new search; any other change
     * re-filters the cached list locally.
     */
    fun setFilters(newFilters: BorrowFilter) {
        // The two containsAll checks compare the equipment sets in both directions: old {A} and
        // new {A, B} differ because the old set does not contain B.
        val updateIsNeeded =
            !newFilters.equipment.containsAll(_filters.equipment) ||
                    !_filters.equipment.containsAll(newFilters.equipment)
        _filters = newFilters
        if (!updateIsNeeded) {
            _availabilities.value = AvailabilityViewState.Success(postFilter(cachedAvailabilites))
        } else {
            val startTime = lastStartTime
            val endTime = lastEndTime
            val bbox = lastBoundingBox
            // Without a previous search there is nothing to repeat, so the cache is re-filtered
            // with the new filter instead.
            if (startTime == null || endTime == null || bbox == null) {
                _availabilities.value = AvailabilityViewState.Success(postFilter(cachedAvailabilites))
            } else {
                updateAvailabilities(
                    startTime, endTime,
                    bbox.north, bbox.west,
                    bbox.south, bbox.east
                )
            }
        }
    }

    /**
     * The selection is posted even when null, which clears it; a quote is fetched only for a
     * non-null vehicle with a known end time.
     */
    fun setSelectedAvailability(vehicleAvailability: Availability?) {
        _selectedAvailability.value = Event(vehicleAvailability)

        val startEndTime = timeSheetViewModel.startEndTime.value
        val timeStart = startEndTime?.first?.time
        val timeEnd = startEndTime?.second?.time
        if (vehicleAvailability != null && startEndTime != null && timeEnd != null) {
            getBookingQuote(vehicleAvailability, timeStart, timeEnd)
        }
    }

    fun showRiskCheckFailed() {
        CarSharingCoordinator().navigateToRiskCheckFailed()
    }

    /**
     * Three outcomes: an end report already cached completes at once as bypassed; an
     * ACTIVE_BY_START booking completes with FINISHED and no report; otherwise the report screen
     * opens and completion waits for the notifier.
     */
    fun startFinalNorneNo(booking: Booking) {
        val norneNo =
            NorneNo(booking.id, NorneNoType.END.relatedBookingStatus)
        if (norneNoCache.endReportExists(booking.id)) {
            logWarn(
                CarSharingTags.CONDITION_REPORT,
            ) {
                "Bypassing end condition report. User has already completed the end condition report once for this booking."
            }

            sendNorneNoAnalytic(NorneNoType.END, true)
            onNorneNoComplete(norneNo)
            return
        }

        // This path sends no analytics event and completes with FINISHED rather than the END
        // type's status.
        if (booking.status == BookingStatus.ACTIVE_BY_START) {
            logInfo(
                CarSharingTags.CONDITION_REPORT,
            ) {
                "End condition report not needed for a non-started booking"
            }

            onNorneNoComplete(NorneNo(booking.id, BookingStatus.FINISHED))
            return
        }

        logInfo(
            CarSharingTags.CONDITION_REPORT,
        ) {
            "Navigating to end condition report"
        }

        sendNorneNoAnalytic(NorneNoType.END, false)

        // Must be set before navigating so the completion message from the report screen finds it.
        pendingNorneNo = norneNo

        CarSharingCoordinator().navigateToFinalNorneNo(booking)

    }

    /**
     * Same flow as the end report without the status shortcut: a cached start report completes at
     * once, otherwise the report screen opens and waits for the notifier.
     */
    fun startPreNorneNo(booking: Booking) {
        val norneNo =
            NorneNo(booking.id, NorneNoType.START.relatedBookingStatus)

        if (norneNoCache.startReportExists(booking.id)) {
            logWarn(
                CarSharingTags.CONDITION_REPORT,
            ) {
                "Bypassing start condition report. User has already completed the start condition report once for this booking."
            }

            sendNorneNoAnalytic(NorneNoType.START, true)
            onNorneNoComplete(norneNo)
            return
        }

        logInfo(
            CarSharingTags.CONDITION_REPORT,
        ) {
            "Navigating to start condition report"
        }

        sendNorneNoAnalytic(NorneNoType.START, false)


        pendingNorneNo = norneNo

        CarSharingCoordinator().navigateToPreNorneNo(booking)
    }


    /**
     * Posts Loading, remembers times and bounds for later filter changes, then replaces any
     * running search with a new one.
     */
    fun updateAvailabilities(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        northBound: Double,
        westBound: Double,
        southBound: Double,
        eastBound: Double,
    ) {
        // Set synchronously with value, so this must be called on the main thread.
        _availabilities.value = AvailabilityViewState.Loading
        val box =
            BoundingBox(
                northBound,
                westBound,
                southBound,
                eastBound
            )
        lastStartTime = startTime
        lastEndTime = endTime
        lastBoundingBox = box

        // Cancelling the previous job keeps an older, slower search from overwriting the result of
        // this one.
        getAvailabilitiesJob?.cancel()
        getAvailabilitiesJob = viewModelScope.launch {
            val filtered =
                getAvailabilitiesUseCase.execute(
                    box,
                    startTime,
                    endTime,
                    _filters
                )

            when (filtered) {
                is Result.Success -> {
                    // The cache holds the unfiltered result so later price or permission changes
                    // can re-filter without a request.
                    cachedAvailabilites = filtered.value
                    _availabilities.postValue(
                        AvailabilityViewState.Success(postFilter(cachedAvailabilites))
                    )
                    return@launch
                }

                is Result.Failure -> {
                    val error = filtered.error
                    when (error) {
                        // A timed-out search shows an empty map instead of an error
                        is RequestError.NetworkError ->
                            if (error.exception is SocketTimeoutException) {
                                // The cache is not replaced here, so a later local re-filter shows
                                // the previous search again.
                                _availabilities.postValue(
                                    AvailabilityViewState.Success(postFilter(emptyList()))
                                )
                                return@launch
                            }
                        else -> Unit
                    }

                    // Any other failure keeps the map in Loading and reports the error through
                    // _failure.
                    _failure.postValue(
                        Event(
                            ErrorWithType(
                                error,
                                ErrorType.UPDATE_AVAILABILITIES
                            )
                        )
                    )
                }
            }

        }
    }

    /**
     * isLender is mutable so updates change the entry in place without replacing it in the list.
     */
    data class OwnVehiclePermission(
        val vin: String,
        var isLender: Boolean,
    )
}
