/*
 * Keeps the lender's share screen state: one VehicleEnvelope per VIN, a sorted list of headers for
 * the cars the user owns as main user, the selected car, saved drop-off locations and a stream of
 * request failures. getMyCars starts the flow by checking permissions for each VIN. getVehicleData
 * then creates an envelope, and setVehicleRecord starts five more fetches whose callbacks merge
 * into that envelope through updateVehicleInfo. setVehicleInfo is the single place that stores
 * envelopes, rebuilds headers and re-emits the selected car. Edits to time and location change the
 * selected envelope's AvailabilityParameters and, when an active availability exists, patch it on
 * the backend.
 */
package eu.normelio.module.carsharing.features.share

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppBootstrap
import app.core.AppBootstrap.VehicleLookupProxy
import com.google.android.gms.maps.model.LatLng
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.app.crisp.data.user.UserPollData
import eu.normelio.model.connectivity.carsharing.AvailabilitiesResponse
import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.CarsharingBackendError
import eu.normelio.model.connectivity.carsharing.CreateAvailabilityRequest
import eu.normelio.model.connectivity.carsharing.GetVehicleSettingsResponse
import eu.normelio.model.connectivity.carsharing.LocationResponse
import eu.normelio.model.connectivity.carsharing.LocationsResponse
import eu.normelio.model.connectivity.carsharing.NoIdLocation
import eu.normelio.model.connectivity.carsharing.PatchAvailability
import eu.normelio.model.connectivity.carsharing.VehicleRequest
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.Event
import eu.normelio.module.carsharing.core.data.CarSharingRepository
import eu.normelio.module.carsharing.core.data.Currency
import eu.normelio.module.carsharing.core.model.LenderPermissionState
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import eu.normelio.module.carsharing.core.util.PaymentMethodResolver
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.log.logDebug
import eu.normelio.module.notifications.Notifications
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.util.CcParameters
import io.reactivex.rxjava3.core.Flowable
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * Envelope access runs inside synchronized(this) in several methods, because backend callbacks and
 * the Rx subscription can arrive interleaved. The LiveData setValue calls still require the main
 * thread.
 */
class ShareViewModel(
    private val appContainer: AppContainer?,
    private val carSharing: CarSharing,
    private val carSharingRepository: CarSharingRepository,
    private val carSharingPreferences: CarSharingPreferences
) : ViewModel() {

    private val TAG = "ShareFragment"

    private val _selectedVehicle = MutableLiveData<VehicleEnvelope>()
    val selectedVehicle: LiveData<VehicleEnvelope> = _selectedVehicle

    data class SettingsResponse(val settings: VehicleSettings?)
    data class VehicleHeader(val vin: String, val availability: Availability?, val regNr: String)
    /**
     * Holds everything known about one car. A header appears only once vehicle is non-null, which
     * setVehicleRecord always ensures. settingsResponse stays null until a settings answer
     * arrives, and a SettingsResponse wrapping null means the answer had no usable settings.
     */
    data class VehicleEnvelope(
        val vehicle: VehicleRecord?,
        val lifecycleInfo: GetVehicleResponse?,
        val availability: Availability?,
        val availabilityEdits: AvailabilityParameters,
        val settingsResponse: SettingsResponse?,
        val permissionState: LenderPermissionState,
        val regNr: String,
        val nrOfRequests: Int
    )

    /**
     * Keyed by VIN. The only writers are setVehicleInfo and the removal pass in getMyCars.
     */
    private var vehiclesInformation: MutableMap<String, VehicleEnvelope> = mutableMapOf()
    private val m_vehicleHeaders = MutableLiveData<List<VehicleHeader>>(emptyList())
    val vehicleHeaders: LiveData<List<VehicleHeader>> = m_vehicleHeaders
    /**
     * Index into the current header list, with -1 meaning no selection. An index past the end is
     * kept as it is and treated as no selection until the list grows.
     */
    @Volatile
    var m_selectedVehicleIndex: Int = -1
    private val failure = MutableLiveData<Event<RequestError>>()
    /**
     * An empty string means no car is in lender setup, so refreshPayoutAccount skips the forced
     * permission refresh.
     */
    var lenderSetupVin = ""
    private val m_savedLocations = MutableLiveData<Array<LocationResponse>>()
    val savedLocations: LiveData<Array<LocationResponse>> = m_savedLocations

    val paymentMethodResolver: PaymentMethodResolver by lazy {
        PaymentMethodResolver()
    }

    init {
        // Runs refreshPayoutAccount whenever the notifier emits this event name. Other event names
        // are ignored.
        Notifications.getGemsInternalNotifier().observeForever { eventName ->
            if (eventName == "carsharing_activation_completed") refreshPayoutAccount()
        }
    }

    fun acceptBetaPopup(acknowledged: Boolean) {
        // The beta popup stays enabled only while the user has not acknowledged it.
        carSharingPreferences.shouldShowLenderBetaPopup = !acknowledged
    }


    /**
     * Checks whether the user's active role for this VIN maps to CarRoleTypes.MainUser. Returns
     * false when appContainer is null or no role entry matches. Headers and vehicle-data fetches
     * both depend on this check.
     */
    private fun isCarRoleMainUser(vin: String): Boolean {
        appContainer?.run {
            val pollData = userProfileRepository.userPollData as UserPollData
            pollData.activeVehicleRoles.forEach { car ->
                if (car.vin == vin && CarRole.getCarRoleTypes(car.role_id) == CarRoleTypes.MainUser) {
                    return true
                }
            }
        }
        return false
    }

    private fun getSettingsForCar(vin: String) {
        val ccRequest = CcParameters<GetVehicleSettingsResponse, RequestError>(
            onSuccess = { getSettingsResponse: GetVehicleSettingsResponse, _: String? ->
                when (getSettingsResponse.settings.size) {
                    1 -> setVehicleSettings(vin, getSettingsResponse.settings[0])
                    0 -> {}
                    else -> {
                        Log.w(TAG, "More than 1 vehicle settings for $vin")
                        failure.setValue(Event(RequestError.InvalidResponse()))
                        setVehicleSettings(vin, null)
                    }
                }
            },
            onError = { e: RequestError ->
                val noBackendPermission = when (e) {
                    is RequestError.ServerError -> {
                        when (e.body?.code) {
                            // A server error with this code is not pushed to failure, but the
                            // settings are still cleared below, like any other error.
                            CarsharingBackendError.ERR_INTERNAL_DB_ERROR.name -> true
                            else -> false
                        }
                    }

                    else -> false
                }
                if (!noBackendPermission) failure.setValue(Event(e))
                setVehicleSettings(vin, null)
            }
        )
        cevtConnectivity.carSharing.getVehicleSettings(listOf(vin), ccRequest)
    }

    fun setVehicleSettings(vin: String, settings: VehicleSettings?) {
        updateVehicleInfo(vin) { it.copy(settingsResponse = SettingsResponse(settings)) }
    }

    private fun getAvailabilityForCar(vin: String) {
        val ccRequest = CcParameters<AvailabilitiesResponse, RequestError>(
            onSuccess = { carSharingResponse, _ ->
                var latestAvailability: Availability? = null
                carSharingResponse.availabilities?.forEach { availability ->
                    if (availability.deleted != null) return@forEach
                    // Keeps the non-deleted availability with the latest start. For example,
                    // starts at 09:00 and 14:00 give the 14:00 one. A null or empty list, or one
                    // where every entry is deleted, stores null.
                    if (latestAvailability == null ||
                        availability.start > latestAvailability!!.start
                    )
                        latestAvailability = availability
                }
                setAvailability(vin, latestAvailability)
            },
            onError = { e ->
                failure.setValue(Event(e))
            }
        )
        cevtConnectivity.carSharing.getActiveAvailabilities(listOf(vin), ccRequest)
    }

    private fun getVehicleData(vin: String, sortedVins: List<String>) {
        // On error, a record carrying only the VIN is stored instead. The car therefore still gets
        // an envelope and a header, and the follow-up fetches still run.
        val ccRequest = CcParameters<VehicleRecord, RequestError>(
            onSuccess = { info, _ ->
                setVehicleRecord(vin, sortedVins, info)
            },
            onError = { _ ->
                val vehicleDetail =
                    VehicleRecord(null, null, null, null, null, null, null, null, null, null, null, null, vin)
                setVehicleRecord(vin, sortedVins, vehicleDetail)
            }
        )
        cevtConnectivity.vehicleData.getVehicleRecordWithVin(vin, ccRequest)
    }

    private fun getVehicleLifecycleInfo(vin: String) {
        val ccRequest = CcParameters<GetVehicleResponse, RequestError>(
            onSuccess = { getVehicleResponse: GetVehicleResponse, _ ->
                updateVehicleInfo(vin) { it.copy(lifecycleInfo = getVehicleResponse) }
            },
            onError = { e ->
                failure.setValue(Event(e))
            }
        )
        cevtConnectivity.vehicleCommands.getVehicleRecord(vin, ccRequest)
    }

    /**
     * Builds a fresh envelope around the new record and keeps the lifecycle info, availability,
     * settings, permission, regNr and request count that were already stored. Cars with no earlier
     * envelope default to UNAVAILABLE, "" and 0.
     */
    private fun setVehicleRecord(vin: String, onlyCars: List<String>, vehicleRecord: VehicleRecord) {
        synchronized(this) {
            setVehicleInfo(
                vin,
                VehicleEnvelope(
                    vehicleRecord,
                    vehiclesInformation[vin]?.lifecycleInfo,
                    vehiclesInformation[vin]?.availability,
                    AvailabilityParameters.default(
                        record = vehicleRecord,
                        availability = vehiclesInformation[vin]?.availability
                    ),
                    vehiclesInformation[vin]?.settingsResponse,
                    vehiclesInformation[vin]?.permissionState
                        ?: LenderPermissionState.UNAVAILABLE,
                    vehiclesInformation[vin]?.regNr ?: "",
                    vehiclesInformation[vin]?.nrOfRequests ?: 0
                ), onlyCars
            )
        }
        // These fetches start only after the envelope exists. Each result goes through
        // updateVehicleInfo, which drops updates for VINs with no envelope.
        getVehicleLifecycleInfo(vin)
        getAvailabilityForCar(vin)
        getSettingsForCar(vin)
        updatePermissionsForCar(vin = vin, forceUpdate = false)
        getRegNr(vin)
    }

    private fun getRegNr(vin: String) {
        VehicleLookupProxy.instance.lookupVehicle(vin) { regNr ->
            Handler(Looper.getMainLooper()).post {
                updateVehicleInfo(vin) { it.copy(regNr = regNr ?: "") }
            }
        }
    }

    private fun updatePermissionsForCar(vin: String, forceUpdate: Boolean) {
        // Not forced, unlike the refresh in getMyCars and the one in refreshPayoutAccount.
        carSharingRepository.fetchPermissionsForVehicle(vin, forceUpdate)
            .subscribe { permissionState ->
                updateVehicleInfo(vin) { it.copy(permissionState = permissionState) }
            }
    }

    /**
     * Applies update to the stored envelope and stores the result. It does nothing for unknown
     * VINs. The `?: return` leaves the whole method without storing if the header list is null,
     * and it reuses the current header order as the sort list.
     */
    private fun updateVehicleInfo(vin: String, update: (VehicleEnvelope) -> VehicleEnvelope) {
        synchronized(this) {
            val vehicle = vehiclesInformation[vin]
            vehicle?.also {
                val newVehicleInfo = update(it)
                setVehicleInfo(
                    vin, newVehicleInfo, m_vehicleHeaders.value?.map { it.vin } ?: return
                )
            }
        }
    }

    /**
     * A null envelope removes the VIN. Headers are rebuilt and re-sorted only when a car is added
     * or removed, or when its availability or regNr changes. Other changes, such as settings or
     * permission, only re-emit the selected car when it is this VIN.
     */
    private fun setVehicleInfo(vin: String, vehicleEnvelope: VehicleEnvelope?, sortedVins: List<String>) {
        val oldEnvelope = vehiclesInformation[vin]
        if (vehicleEnvelope != null) {
            if (oldEnvelope != null)
                // The edit object is replaced by the new envelope, but parking details entered
                // earlier survive on it.
                vehicleEnvelope.availabilityEdits.parkingInformation =
                    oldEnvelope.availabilityEdits.parkingInformation
            vehiclesInformation[vin] = vehicleEnvelope
        } else vehiclesInformation.remove(vin)

        val notificationRequired = oldEnvelope == null || vehicleEnvelope == null ||
                vehicleEnvelope.availability != oldEnvelope.availability ||
                vehicleEnvelope.regNr != oldEnvelope.regNr
        if (notificationRequired) {
            // Sorted by each VIN's position in sortedVins. Envelopes without a record, and cars
            // where the user is not main user, are dropped.
            val updatedValues: List<VehicleHeader> =
                vehiclesInformation.toSortedMap(getComparator(sortedVins)).entries
                    .mapNotNull {
                        if (it.value.vehicle != null) VehicleHeader(
                            vin = it.key,
                            availability = it.value.availability,
                            regNr = it.value.regNr
                        ) else null
                    }.filter { isCarRoleMainUser(it.vin) }
            m_vehicleHeaders.setValue(updatedValues)

            // Maps the stored index onto the new list. With headers [A, B] and index 1, B is
            // selected. With index 2, nothing is selected.
            val selectedVin: String? =
                if (m_selectedVehicleIndex == -1 || m_selectedVehicleIndex >= updatedValues.size) null
                else updatedValues[m_selectedVehicleIndex].vin
            if (selectedVin != null) {
                // A changed list order can put a different VIN at the selected index, and that car
                // is then selected. If the VIN is the same, the selection is refreshed only when
                // the updated car is the selected one.
                if (_selectedVehicle.value?.vehicle?.vin != selectedVin) {
                    vehiclesInformation[selectedVin]?.also {
                        setSelectedVehicle(it)
                    }
                } else if (vehicleEnvelope != null && selectedVin == vin) {
                    setSelectedVehicle(vehicleEnvelope)
                }
            }
        } else if (vehicleEnvelope != null && _selectedVehicle.value?.vehicle?.vin == vin) {
            setSelectedVehicle(vehicleEnvelope)
        }
    }

    /**
     * Stores the index even when it is out of range. The envelope is emitted only for a valid
     * index with a stored envelope.
     */
    fun setSelectedVehicleIndex(index: Int) {
        synchronized(this) {
            m_selectedVehicleIndex = index
            m_vehicleHeaders.value?.also { headers ->
                if (index < headers.size) {
                    vehiclesInformation[headers[index].vin]?.also { envelope ->
                        setSelectedVehicle(envelope)
                    }
                }
            }
        }
    }

    private fun setSelectedVehicle(vehicleInformation: VehicleEnvelope?) {
        _selectedVehicle.setValue(vehicleInformation)
    }

    private fun setAvailability(vin: String, availability: Availability?) {
        updateVehicleInfo(vin) { it.copy(availability = availability) }
    }

    fun createAvailabilityForCar() {
        val vehicleInformation = selectedVehicle.value

        // With no selection, the VIN falls back to "" and the parameters fall back to a new
        // AvailabilityParameters. A missing start time becomes now. The end time is sent as it is,
        // which may be null.
        val vin = vehicleInformation?.vehicle?.vin ?: ""
        val vehicleParams = vehicleInformation?.availabilityEdits ?: AvailabilityParameters()
        val start = vehicleParams.startTime ?: ZonedDateTime.now()
        val end = vehicleParams.endTime
        val location = NoIdLocation(
            latitude = vehicleParams.latitude,
            longitude = vehicleParams.longitude,
            name = "",
            parkingInfo = vehicleParams.parkingInformation
        )
        val request = CreateAvailabilityRequest(
            start = start,
            end = end,
            location = location,
            lender = carSharing.userInfo(),
            vehicle = VehicleRequest(vin)
        )

        val ccRequest =
            CcParameters<Availability, RequestError>(
                onSuccess = { createdAvailability: Availability, _ ->
                    setAvailability(vin, createdAvailability)
                },
                onError = { error ->
                    failure.setValue(Event(error))
                })

        cevtConnectivity.carSharing.createAvailability(request, ccRequest)
    }

    fun setDropOffZone(
        location: LatLng,
        address: String,
        parkingInfo: String? = null
    ) {
        val vehicleInformation = _selectedVehicle.value
        // These edits change the selected envelope's AvailabilityParameters object in place.
        // Data-class copy() keeps that same object in envelopes derived from it. Parking info is
        // only overwritten when one is given.
        val updatedVehicleParameters = vehicleInformation?.availabilityEdits ?: AvailabilityParameters()
        updatedVehicleParameters.latitude = location.latitude
        updatedVehicleParameters.longitude = location.longitude
        updatedVehicleParameters.address = address
        if (parkingInfo != null)
            updatedVehicleParameters.parkingInformation = parkingInfo
        setShareParameters(updatedVehicleParameters)
    }

    fun setLocationDetails( details: String) {
        val vehicleInformation = _selectedVehicle.value
        val updatedVehicleParameters = vehicleInformation?.availabilityEdits ?: AvailabilityParameters()
        updatedVehicleParameters.parkingInformation = details
        setShareParameters(updatedVehicleParameters)
    }

    /**
     * Plain UI flag with no effect on the envelopes.
     */
    private var isMapExpanded: Boolean = false

    fun setMapExpanded(bool: Boolean) {
        isMapExpanded = bool
    }

    fun mapExpandedState(): Boolean {
        return isMapExpanded
    }

    /**
     * Recomputes the location in the current edits from the car's record and availability, then
     * pushes the change through setShareParameters. That can also patch the backend.
     */
    fun resetDropOffZone() {
        val vehicleInformation = _selectedVehicle.value
        vehicleInformation?.let {
            val shareParameters = vehicleInformation.availabilityEdits
            shareParameters.setLocation(it.vehicle, it.availability)
            setShareParameters(shareParameters)
        }
    }

    /**
     * The stored start can be null, and then now is used only for the check below. If the end is
     * before the start, or less than MIN_DURATION_HOURS after it, the end moves to start plus 2
     * hours. For example, a start at 10:00 with an end at 11:30 gives 1 whole hour, so the end
     * becomes 12:00.
     */
    fun setStartTime(startTime: LocalDateTime?) {
        val vehicleInformation = _selectedVehicle.value
        val shareParameters = vehicleInformation?.availabilityEdits ?: AvailabilityParameters()
        shareParameters.startTime = startTime?.let { DateTimeUtils.toZonedDateTime(it) }

        val start = startTime ?: LocalDateTime.now()
        val end = shareParameters.endTime?.let { DateTimeUtils.toLocalDateTime(it) }
        if ( end != null && ( start.isAfter(end) || Duration.between(start, end).toHours() < MIN_DURATION_HOURS ))
            shareParameters.endTime = DateTimeUtils.toZonedDateTime(start.plusHours(MIN_DURATION_HOURS))
        setShareParameters(shareParameters)
    }

    fun setEndTime(endTime: LocalDateTime?) {
        val vehicleInformation = _selectedVehicle.value
        val shareParameters = vehicleInformation?.availabilityEdits ?: AvailabilityParameters()
        // No minimum-duration check is made here, so an end earlier than the start is stored as
        // given.
        shareParameters.endTime = endTime?.let { DateTimeUtils.toZonedDateTime(it) }
        setShareParameters(shareParameters)
    }

    /**
     * Re-emits the selected car with the new parameters. The map entry is not replaced here. If
     * the car has an availability that is not deleted, the same start, end and location are also
     * sent as a patch, keeping the existing location name.
     */
    private fun setShareParameters(shareParameters: AvailabilityParameters) {
        _selectedVehicle.value?.also { oldEnvelope ->
            val vehicle = oldEnvelope.vehicle
            val lifecycleInfo = oldEnvelope.lifecycleInfo
            val availability = oldEnvelope.availability
            val settingsResponse = oldEnvelope.settingsResponse
            val lenderPermissionState = oldEnvelope.permissionState
            val regNr = oldEnvelope.regNr
            val nrOfRequests = oldEnvelope.nrOfRequests
            setSelectedVehicle(VehicleEnvelope(vehicle, lifecycleInfo, availability, shareParameters, settingsResponse, lenderPermissionState, regNr, nrOfRequests))
            availability?.also { availability ->
                val targetVin = vehicle?.vin ?: ""
                if (availability.deleted != null)
                    return@also
                // A missing start is sent as now, as in createAvailabilityForCar.
                val start = shareParameters.startTime ?: ZonedDateTime.now()
                val end = shareParameters.endTime

                val location = NoIdLocation(
                    latitude = shareParameters.latitude,
                    longitude = shareParameters.longitude,
                    name = availability.location.name,
                    parkingInfo = shareParameters.parkingInformation
                )
                val updateAvailability =  PatchAvailability(
                    start = start,
                    end = end,
                    location = location
                )

                val ccRequest = CcParameters<Availability, RequestError>(
                    onSuccess = { patchedAvailability, _ ->
                        setAvailability(targetVin, patchedAvailability)
                    },
                    onError = { error ->
                        val currentAvailability = synchronized(this) { vehiclesInformation[targetVin]?.availability }
                        if (currentAvailability == availability)
                            setAvailability(targetVin, availability)

                        failure.setValue(Event(error))
                    })

                cevtConnectivity.carSharing.updateAvailability(availability.id, updateAvailability, ccRequest)
            }
        }
    }

    /**
     * Deletes only the availability stored on the selected car. The method returns without a
     * request if the car, its VIN, its availability or the availability id is missing. On success
     * the availability is cleared, which refreshes the header.
     */
    fun deleteAvailabilitiesForCar() {
        val vehicleInformation = _selectedVehicle.value
        vehicleInformation?.also {
            val vin = vehicleInformation.vehicle?.vin ?: return
            val availability = vehicleInformation.availability ?: return
            val availabilityId = availability.id ?: return
            val ccRequest = CcParameters<Unit, RequestError>(
                onSuccess = { _: Unit, _: String? ->
                    setAvailability(vin, null)
                },
                onError = { error ->
                    failure.setValue(Event(error))
                })
            cevtConnectivity.carSharing.deleteAvailability(availabilityId, ccRequest)
        }
    }

    /**
     * Entry point for the owned-car list, and its order sets the header order. Cars that are no
     * longer in vins are dropped. One setVehicleInfo call with null is enough to rebuild the
     * headers, because removing an already-removed key leaves the old envelope null and forces a
     * rebuild.
     */
    fun getMyCars(vins: List<String>) {
        data class VehicleRequestInfo(val index: Int, val vin: String, val permission: LenderPermissionState)

        synchronized(this) {
            // Remove cars that user does not have anymore
            val carsToRemove = vehiclesInformation.filter { !vins.contains(it.key) }.keys
            carsToRemove.forEach { s -> vehiclesInformation.remove(s) }
            // Update
            if (carsToRemove.isNotEmpty())
                setVehicleInfo(carsToRemove.first(), null, vins)
        }
        // Fetches permissions for every VIN with forceUpdate true. flatMap lets results arrive in
        // any order, and the header sort makes up for that. UNAVAILABLE removes a known car.
        // Otherwise the vehicle data is loaded only when the user is main user.
        Flowable.fromIterable(vins).zipWith(Flowable.range(0, vins.size), ::Pair).flatMap { pair ->
            carSharingRepository
                .fetchPermissionsForVehicle(pair.first, true).toFlowable().concatMapEager { permissionState ->
                    Flowable.just(VehicleRequestInfo(pair.second, pair.first, permissionState))
                }
        }.subscribe { info ->
            if (info.permission == LenderPermissionState.UNAVAILABLE) {
                synchronized(this) { if (vehiclesInformation.containsKey(info.vin)) setVehicleInfo(info.vin, null, vins) }
            } else if (isCarRoleMainUser(info.vin)) {
                getVehicleData(info.vin, vins)
            }
        }
    }

    /**
     * Orders VINs by their position in vins. With [A, B, C], comparing B with A gives 1 - 0 = 1,
     * so A sorts first. A VIN missing from the list gets -1 and sorts before every listed VIN.
     */
    private fun getComparator(vins: List<String>): Comparator<String> {
        return Comparator { str1, str2 -> vins.indexOf(str1) - vins.indexOf(str2) }
    }
    fun setNrOfRequests(vin: String, nrOfRequests: Int) {
        updateVehicleInfo(vin) { it.copy(nrOfRequests = nrOfRequests) }
    }


    /**
     * After a successful delete the entry is removed locally at once, and then the full list is
     * fetched again.
     */
    fun deleteSavedLocation(id: String) {
        val ccRequest = CcParameters<Unit, RequestError>(
            onSuccess = { _, _ ->
                val response = m_savedLocations.value ?: emptyArray()
                m_savedLocations.postValue(response.filter { it.id != id }.toTypedArray())
                fetchSavedLocations()
            },
            onError = {
                failure.setValue(Event((it)))
            }
        )
        cevtConnectivity.carSharing.deleteSavedLocation(id, ccRequest)
    }

    /**
     * A null vin falls back to the selected car's VIN. Returns null when neither is available or
     * the VIN has no envelope.
     */
    fun getVehiclesInformation(vin: String?): VehicleEnvelope? {
        val vehicleVin = vin ?: _selectedVehicle.value?.vehicle?.vin ?: return null
        return vehiclesInformation[vehicleVin]
    }

    fun getError(): LiveData<Event<RequestError>> = failure

    companion object {
        const val MINIMUM_PRICE_SEK = 10.0
        const val MINIMUM_PRICE_EURO = 1.0
        /**
         * Shortest allowed sharing window, enforced only by setStartTime.
         */
        const val MIN_DURATION_HOURS = 2L

        /** A permissions update (PredictionsSuccessListener's kind 1): hands it to the callback. */
        @JvmStatic
        fun acceptPermissionsUpdate(callback: (Any?) -> Unit, update: Any?) {
            callback(update)
        }

        /** A my-cars update (QueryConsumer's kind 1): hands it to the callback. */
        @JvmStatic
        fun acceptMyCarsUpdate(callback: (Any?) -> Unit, update: Any?) {
            callback(update)
        }
    }

    /**
     * Null or unparsable text is invalid. For example, "abc" gives false and "12.5" is checked as
     * 12.5.
     */
    fun validPrice(market: String, stringDouble: String?): Boolean {
        stringDouble ?: return false
        val priceDouble = stringDouble.toDoubleOrNull() ?: return false
        return validPrice(market, priceDouble)
    }

    /**
     * The price must be at least the market currency's minimum. For SEK, 10.0 passes and 9.99
     * fails. For EURO, 1.0 passes.
     */
    fun validPrice(market: String, price: Double): Boolean {
        val currency = carSharing.getCurrencyEnumForMarket(market)
        val minimalPrice = when(currency) {
            Currency.SEK -> MINIMUM_PRICE_SEK
            Currency.EURO -> MINIMUM_PRICE_EURO
        }
        return price >= minimalPrice
    }

    fun fetchSavedLocations() {
        val ccRequest = CcParameters<LocationsResponse, RequestError>(
            onSuccess = { response: LocationsResponse, _: String? ->
                response.locations?.also { locations -> m_savedLocations.postValue(locations) }
            })
        cevtConnectivity.carSharing.getSavedLocations(ccRequest)
    }

    fun updateSavedLocation(id: String, name: String, latitude: Double, longitude: Double, parkingInfo: String) {
        val location = NoIdLocation(
            latitude,
            longitude,
            name,
            parkingInfo
        )
        // The updated entry replaces the one with the matching id. Entries without a match stay
        // unchanged, and then the list is fetched again.
        val ccRequest = CcParameters<LocationResponse, RequestError>(
            onSuccess = { updatedlocation: LocationResponse, _: String? ->
                val response = m_savedLocations.value ?: emptyArray()
                val updatedResponse = response.map {
                    if (it.id == id) {
                        updatedlocation
                    }else{
                        it
                    }
                }.toTypedArray()
                m_savedLocations.postValue(updatedResponse)
                fetchSavedLocations()
            },
            onError = {
                failure.setValue(Event(it))
            }
        )
        cevtConnectivity.carSharing.updateSavedLocation(id, location, ccRequest)
    }

    fun addSavedLocation(name: String, latitude: Double, longitude: Double, parkingInfo: String) {
        val savedLocation = NoIdLocation(
            latitude,
            longitude,
            name,
            parkingInfo
        )
        // The new location is appended locally at once, and then the full list is fetched again.
        val ccRequest = CcParameters<LocationResponse, RequestError>(
            onSuccess = { newLocation, _: String? ->
                val oldResponse = m_savedLocations.value ?: emptyArray()
                m_savedLocations.postValue(oldResponse + newLocation)
                fetchSavedLocations()
            },
            onError = {
                failure.setValue(Event(it))
            }
        )
        cevtConnectivity.carSharing.addSavedLocation(savedLocation, ccRequest)
    }

    fun refreshStripeStatus(){
        logDebug(PaymentMethodResolver.tag) { "refreshing stripe status" }
        // Throws IllegalStateException when AppBootstrap.callbackRunner is not set. Of the two
        // lambdas, the first posts null to stripeliveData and the second posts the response.
        val stripeDelegate = AppBootstrap.callbackRunner
            ?: throw IllegalStateException("CevtLibrary requires CevtStripeDelegate. Set with CevtLibrary.setStripeDelegate(delegate)")
        stripeDelegate.executeSafely(
            {
                logDebug(PaymentMethodResolver.tag) { "Cevtstripe loading clear" }
                paymentMethodResolver.stripeliveData.postValue(null)
            },
            { response ->
                logDebug(PaymentMethodResolver.tag) { "recieved Cevtstripe response $response" }
                paymentMethodResolver.stripeliveData.postValue(response)
            })
    }

    /**
     * Runs when activation completes. It also forces a permission refresh for the car in lender
     * setup, if there is one.
     */
    private fun refreshPayoutAccount() {
        refreshStripeStatus()
        if (lenderSetupVin.isNotEmpty()) updatePermissionsForCar(lenderSetupVin, forceUpdate = true)
    }
}
