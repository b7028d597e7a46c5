/*
 * Backs a booking detail screen: it loads and changes a car-sharing booking, its extensions, the
 * vehicle, the vehicle position and payment data, and exposes each result through LiveData. Screen
 * actions call the request methods, and each request's success or failure callback writes into the
 * matching holder; bookings and extensions are wrapped in Event. When a status change fails, the
 * code reloads the booking or extension and then reports the error with the status it found. The
 * failure holder is shared by every request that reports errors, and each report is tagged with an
 * ErrorType so the screen can tell the cases apart.
 */
package eu.normelio.module.carsharing.features.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.apiresult.ApiResult

import com.normelio.app.crisp.data.AppContainer

import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.model.connectivity.carsharing.BookingStatusRequest
import eu.normelio.model.connectivity.carsharing.BookingStatusUserRequest
import eu.normelio.model.connectivity.carsharing.CreateExtensionRequest
import eu.normelio.model.connectivity.carsharing.Extension
import eu.normelio.model.connectivity.carsharing.ExtensionStatus
import eu.normelio.model.connectivity.carsharing.ExtensionStatusRequest
import eu.normelio.model.connectivity.carsharing.PaymentInformation
import eu.normelio.model.connectivity.vehicledata.VehicleLocationResponse
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.Event
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.carsharing.core.extensions.logMessage
import eu.normelio.module.carsharing.core.model.ErrorType
import eu.normelio.module.carsharing.core.model.ErrorWithType
import eu.normelio.module.carsharing.core.model.LenderPermissionState
import eu.normelio.module.carsharing.core.ui.activities.development.norneno.NorneNoCache
import eu.normelio.module.carsharing.core.util.totalOf
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.PhoneAsKeyConnectionManager
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.logError
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.util.CcParameters

import java.time.LocalDateTime

import kotlinx.coroutines.launch

import app.core.AppBootstrap.VinStoreProxy

/**
 * appContainer is nullable; when it is null, clearSelectedCar does nothing and fetchBooking never
 * starts a request, so neither a booking nor an error is emitted.
 */
class BookingDetailViewModel(
    private val carSharingRepository: CarSharingRepository,
    private val carSharing: CarSharing,
    private val connectionManager: PhoneAsKeyConnectionManager,
    private val analytics: FirebaseAnalyticsInterface,
    private val norneNoCache: NorneNoCache,
    private val appContainer: AppContainer?
) : ViewModel() {

    /**
     * Each emission pairs the booking with the status change that produced it. The status is null
     * for plain loads made through setBooking or fetchBooking.
     */
    private val bookingUpdate = MutableLiveData<Event<BookingUpdate>>()
    val booking: LiveData<Event<BookingUpdate>>
        get() = bookingUpdate

    /**
     * Resets the selected car role only when it belongs to the given VIN, so ending a booking does
     * not clear an unrelated selection. The in-memory state, the stored role and the VinStoreProxy
     * entry are all reset together so they stay consistent.
     */
    private fun clearSelectedCar(vin: String) {
        appContainer?.appStateRepository?.let { state ->
            state.selectedCarRole?.let {
                if (it.vin == vin) {
                    state.selectedCarRole = null
                    appContainer.appStorageRepository?.setSelectedCarRole(null)
                    VinStoreProxy.instance.saveVin("")
                }
            }
        }
    }

    /**
     * Shared by booking, extension, vehicle and fetch errors; errorMessage exposes it.
     */
    private val failure = MutableLiveData<Event<ErrorWithType>>()

    private val vehicle = MutableLiveData<VehicleRecord>()
    /**
     * This overload returns the holder, and fetchVehicle(vin, forEndingBooking) fills it.
     */
    fun fetchVehicle(): LiveData<VehicleRecord> {
        return vehicle
    }

    private val _vehicleStaticData = MutableLiveData<GetVehicleResponse>()
    val vehicleStaticData: LiveData<GetVehicleResponse>
        get() = _vehicleStaticData

    /**
     * The request is skipped once a value is present. The error callback does nothing, so after a
     * failure the value stays null and the next call tries again.
     */
    fun fetchVehicleStaticData(vin: String) {
        if (_vehicleStaticData.value == null) {
            cevtConnectivity.vehicleCommands.getVehicleRecord(vin, CcParameters(
                { response: GetVehicleResponse, _: String? ->
                    _vehicleStaticData.postValue(response)
                },
                {})
            )
        }
    }

    private val m_vehiclePosition = MutableLiveData<VehicleLocationResponse>()
    val vehiclePosition: LiveData<VehicleLocationResponse> get() = m_vehiclePosition
    /**
     * Posts only the position from the vehicle record; fetchVehicle also writes to
     * m_vehiclePosition.
     */
    fun fetchVehiclePosition(vin: String) {
        cevtConnectivity.vehicleData.getVehicleRecordWithVin(vin, CcParameters({ vehicleRecord, _ ->
            m_vehiclePosition.postValue(VehicleLocationResponse(vehicleRecord.position))
        }))
    }

    private val _bookingExtension = MutableLiveData<Event<ExtensionUpdate>>()
    val bookingExtension: LiveData<Event<ExtensionUpdate>>
        get() = _bookingExtension

    private val _showRating = MutableLiveData<Event<Boolean>>()
    val goToRating: LiveData<Event<Boolean>>
        get() = _showRating

    val errorMessage: LiveData<Event<ErrorWithType>>
        get() = failure

    private val _permissionState = MutableLiveData<LenderPermissionState>()
    val permissionState: LiveData<LenderPermissionState>
        get() = _permissionState

    private val _paymentInfo = MutableLiveData<Event<PaymentInformation>>()
    val paymentInfo: LiveData<Event<PaymentInformation>>
        get() = _paymentInfo

    /**
     * With a null id no request is made and paymentInfo stays unchanged. A failure is only logged
     * and is not sent to errorMessage.
     */
    fun getPaymentInformation(paymentAuthorizationId: String?) {
        paymentAuthorizationId?.let {
            cevtConnectivity.carSharing.getPaymentInformation(it, CcParameters(
            { paymentInformation, _ ->
                _paymentInfo.value = Event(paymentInformation)
            },
                { error ->
                    val pair = error?.logMessage()
                    logError(Tags.CLOUD_UPLOAD, exception = pair?.first) {
                        "Get payment information failed: ${pair?.second}"
                    }
                }
            ))
        }
    }

    /**
     * On success, the booking is emitted first and the side effects for the requested status run
     * after that. On failure, the booking is reloaded with a BookingUpdateFailure, so the error is
     * reported together with the status the server now holds.
     */
    fun updateBooking(id: String, status: BookingStatusRequest) {
        cevtConnectivity.carSharing.updateBookingStatus(
            id,
            status = BookingStatusUserRequest(status),
            ccParameters = CcParameters(
                { booking, _ ->
                    bookingUpdate.value = Event(BookingUpdate(booking, status))
                    // CANCELLED and FINISHED both delete the phone key and clear the selection for
                    // the booking's VIN. The callbacks passed to deleteKey are empty, so the
                    // result of the deletion is ignored.
                    if (status == BookingStatusRequest.CANCELLED || status == BookingStatusRequest.FINISHED) {
                        connectionManager.lowLevelApi.deleteKey(
                            carSharing.accessToken(),
                            carSharing.accountId(),
                            {},
                            {}
                        )
                        clearSelectedCar(booking.vehicle.vin)
                    }

                    // Only FINISHED clears norneNoCache, asks the screen to show the rating and
                    // logs the purchase. ACCEPTED and REJECTED notify the coordinator, and every
                    // other status adds nothing here.
                    when (status) {
                        BookingStatusRequest.FINISHED -> {
                            norneNoCache.clear()
                            _showRating.value = Event(true)
                            logBookingEnded(booking)
                        }

                        BookingStatusRequest.ACCEPTED -> {
                            CarSharingCoordinator().notifyBookingAccepted(booking.id)
                        }

                        BookingStatusRequest.REJECTED -> {
                            CarSharingCoordinator().notifyBookingDeclined(booking.id)
                        }

                        else -> {}
                    }

                },
                { error ->
                    val pair = error?.logMessage()
                    logError(Tags.CLOUD_UPLOAD, exception = pair?.first) {
                        "Booking status $status: ${pair?.second}"
                    }
                    // The failure stays in memory until fetchBooking finishes and then goes out
                    // through reportBookingUpdateFailure.
                    fetchBooking(id, BookingUpdateFailure(status, error))
                }
            )
        )
    }

    /**
     * When the booking has no cost, the currency falls back to the not-applicable value and the
     * value falls back to 0.0.
     */
    private fun logBookingEnded(booking: Booking) {
        FirebaseAnalyticsEvent.CarSharingEvent.Purchase.let { event ->
            FirebaseUserInteractionEvent(
                name = event,
                parameters = mapOf(
                    FirebaseAnalyticsKeys.CURRENCY.paramName to (booking.cost?.currency
                        ?: FirebaseAnalyticsValues.NOT_APPLICABLE.paramValue),
                    FirebaseAnalyticsKeys.VALUE.paramName to (booking.cost?.totalOf(1F.toDouble()) ?: 0.0),
                )
            )
        }.also {
            analytics.trackEvent(it)
        }
    }

    /**
     * The local end time is converted to a zoned time before it is sent. A success is emitted as
     * REQUESTED, and a failure is reported as REQUEST_BOOKING_EXTENSION with no reload.
     */
    fun requestBookingExtension(bookingId: String, endTime: LocalDateTime) {
        val endDate = DateTimeUtils.toZonedDateTime(endTime)
        val body = CreateExtensionRequest(
            bookingId = bookingId, endTime = endDate
        )
        cevtConnectivity.carSharing.createExtension(
            body,
            CcParameters(
                { extension, _ ->
                    _bookingExtension.value =
                        Event(ExtensionUpdate(extension, ExtensionStatus.REQUESTED))
                },
                {
                    failure.value = Event(ErrorWithType(it, ErrorType.REQUEST_BOOKING_EXTENSION))
                })
        )
    }

    /**
     * A success emits the extension with the requested status, and only ACCEPTED and REJECTED
     * notify the coordinator. A failure reloads the extension through fetchExtension before the
     * error is reported.
     */
    fun updateExtension(bookingId: String, extensionStatus: ExtensionStatus) {
        cevtConnectivity.carSharing.updateExtension(bookingId,
            ExtensionStatusRequest(extensionStatus),
            CcParameters(
                { extension, _ ->
                    _bookingExtension.value =
                        Event(ExtensionUpdate(extension, extensionStatus))
                    when (extensionStatus) {
                        ExtensionStatus.ACCEPTED ->
                            CarSharingCoordinator().notifyExtensionAccepted(bookingId)

                        ExtensionStatus.REJECTED ->
                            CarSharingCoordinator().notifyExtensionDeclined(bookingId)

                        else -> {}
                    }
                },
                { error ->
                    fetchExtension(bookingId, ExtensionUpdateFailure(extensionStatus, error))
                })
        )
    }

    /**
     * Every emission from the permission source stores the state and then starts a vehicle record
     * request. A successful request fills both vehicle and the position. forEndingBooking only
     * chooses the error type: true gives FETCH_VEHICLE_FOR_ENDING, false gives FETCH_VEHICLE.
     */
    fun fetchVehicle(vin: String, forEndingBooking: Boolean = false) {
        carSharingRepository.fetchPermissionsForVehicle(vin).subscribe { permissions ->
            _permissionState.value = permissions
            cevtConnectivity.vehicleData.getVehicleRecordWithVin(vin, CcParameters(
                { response: VehicleRecord, _: String? ->
                    vehicle.postValue(response)
                    m_vehiclePosition.postValue(VehicleLocationResponse(response.position))
                },
                { error ->
                    failure.value = Event(
                        ErrorWithType(
                            error,
                            if (forEndingBooking) ErrorType.FETCH_VEHICLE_FOR_ENDING
                            else ErrorType.FETCH_VEHICLE
                        )
                    )
                }
            )
            )
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
     */
    fun fetchBooking(id: String, updateFailure: BookingUpdateFailure? = null) {
        viewModelScope.launch {
            appContainer?.bookingRepository?.getBooking(id)
                ?.let { result ->
                    val booking = result.getOrNull()
                    // If the reload succeeds, the fresh booking is emitted and any pending failure
                    // is reported with its real status. For example, a failed ACCEPTED on a
                    // booking that is still REQUESTED emits the booking and then calls
                    // notifyBookingAcceptFailed with REQUESTED.
                    if (result is ApiResult.Success && booking != null) {
                        setBooking(booking)
                        updateFailure?.let { reportBookingUpdateFailure(it, id, booking.status) }
                    } else if (updateFailure != null) {
                        // If the reload fails while an update failure is pending, REQUESTED is
                        // used as the fallback status, and the reload error itself is not
                        // reported.
                        reportBookingUpdateFailure(updateFailure, id, BookingStatus.REQUESTED)
                    } else if (result is ApiResult.Error) {
                        (result.error as? RequestError)?.let {
                            // A plain load reports an error only when it is a RequestError; other
                            // error types are dropped.
                            failure.value = Event(ErrorWithType(it, ErrorType.FETCH_BOOKING))
                        }
                    }
                }
        }
    }

    /**
     * Emits the booking with a null requested status, so observers treat it as a refresh rather
     * than the result of a status change.
     */
    fun setBooking(booking: Booking) {
        bookingUpdate.value = Event(BookingUpdate(booking, null))
    }

    /**
     * Mirrors the booking path: if the reload succeeds, the failure is reported with the
     * extension's current status; if it fails, REQUESTED is used.
     */
    private fun fetchExtension(
        bookingId: String,
        updateFailure: ExtensionUpdateFailure
    ) {
        cevtConnectivity.carSharing.getExtension(bookingId, CcParameters(
            { extension: Extension, _ ->
                _bookingExtension.value = Event(ExtensionUpdate(extension, null))
                reportExtensionUpdateFailure(updateFailure, bookingId, extension.status)
            },
            {
                reportExtensionUpdateFailure(updateFailure, bookingId, ExtensionStatus.REQUESTED)
            }
        ))
    }

    /**
     * Only FINISHED maps to END_BOOKING; for example, a failed CANCELLED is reported as
     * UPDATE_BOOKING. The error is always emitted. The coordinator is told only for ACCEPTED and
     * REJECTED, and it receives the status that was actually found.
     */
    private fun reportBookingUpdateFailure(
        updateFailure: BookingUpdateFailure,
        bookingId: String,
        bookingStatus: BookingStatus
    ) {
        val errorType =
            if (updateFailure.requestedStatus == BookingStatusRequest.FINISHED) ErrorType.END_BOOKING
            else ErrorType.UPDATE_BOOKING
        failure.value = Event(ErrorWithType(updateFailure.error, errorType))
        when (updateFailure.requestedStatus) {
            BookingStatusRequest.ACCEPTED -> CarSharingCoordinator().notifyBookingAcceptFailed(
                bookingId,
                bookingStatus
            )

            BookingStatusRequest.REJECTED -> CarSharingCoordinator().notifyBookingDeclineFailed(
                bookingId,
                bookingStatus
            )

            else -> {
            }
        }
    }

    /**
     * Always emits UPDATE_EXTENSION, and notifies the coordinator only for failed ACCEPTED or
     * REJECTED requests.
     */
    private fun reportExtensionUpdateFailure(
        updateFailure: ExtensionUpdateFailure,
        bookingId: String,
        status: ExtensionStatus
    ) {
        failure.value = Event(ErrorWithType(updateFailure.error, ErrorType.UPDATE_EXTENSION))
        when (updateFailure.requestedStatus) {
            ExtensionStatus.ACCEPTED -> CarSharingCoordinator().notifyExtensionAcceptFailed(
                bookingId,
                status
            )

            ExtensionStatus.REJECTED -> CarSharingCoordinator().notifyExtensionDeclineFailed(
                bookingId,
                status
            )

            else -> {
            }
        }
    }

    /**
     * A null requestedStatusUpdate marks a plain load, while a non-null value names the status
     * change that succeeded.
     */
    class BookingUpdate(val booking: Booking, val requestedStatusUpdate: BookingStatusRequest?)
    /**
     * extension is nullable, unlike booking in BookingUpdate; the requested status is null after a
     * reload in fetchExtension.
     */
    class ExtensionUpdate(val extension: Extension?, val requestedStatusUpdate: ExtensionStatus?)
    /**
     * error may be null because it is passed on from the failure callback as received.
     */
    class BookingUpdateFailure(val requestedStatus: BookingStatusRequest, val error: RequestError?)
    class ExtensionUpdateFailure(val requestedStatus: ExtensionStatus, val error: RequestError?)

    companion object {
        /** A value from a booking stream (TaggedConsumer's kind 0): hands it to the handler. */
        @JvmStatic
        fun dispatchToHandler(handler: (Any?) -> Unit, value: Any?) {
            handler(value)
        }
    }
}
