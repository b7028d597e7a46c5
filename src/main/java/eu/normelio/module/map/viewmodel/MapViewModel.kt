/*
 * Drives a map screen: it keeps the set of map markers (the car, a destination, charging
 * stations), works out routes and addresses for them, and hands the results to the screen through
 * LiveData streams. Public methods are called by the screen. Most of them launch a coroutine in
 * viewModelScope on workDispatcher, change the shared markers set or the mutable
 * currentVehicleData and currentDestinationData objects, and then post the changed object or a
 * marker to a stream. Markers and most routes are set on the main dispatcher through postMarker
 * and postRoutes, while cards, snackbars and camera requests go through postValue. The current
 * MapViewState, set by updateDestinationData, decides the destination icon, whether a marker is a
 * zone, whether the car is centred on, and which buttons the cards offer. Marker clicks, route
 * lookups, usage-mode checks and zone restyling each keep their latest Job, and starting a new one
 * cancels the one before.
 */
package eu.normelio.module.map.viewmodel

import android.content.Context
import android.util.Log
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.TravelMode
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseBvs
import eu.normelio.module.lynkcotheme.map.LynkCustomMarker
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.map.MapData
import eu.normelio.module.map.R
import eu.normelio.module.map.TAG
import eu.normelio.module.map.mapDependency
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.model.CurrentDestinationData
import eu.normelio.module.map.model.CurrentVehicleData
import eu.normelio.module.map.model.MapDestinationData
import eu.normelio.module.map.model.MapRoute
import eu.normelio.module.map.model.MapRouteTag
import eu.normelio.module.map.model.SearchDestination
import eu.normelio.module.map.model.SnackbarItem
import eu.normelio.module.map.repository.DeviceLocationRepository
import eu.normelio.module.map.repository.MapsRepository
import eu.normelio.module.map.repository.SendToCarRepository
import eu.normelio.module.map.repository.VehicleLifecycleRepository
import eu.normelio.module.map.utils.NetworkHelper
import eu.normelio.module.map.utils.Status
import eu.normelio.module.vehicle.action.LightAction
import eu.normelio.module.vehicle.model.SendToCarCoordinates
import eu.normelio.module.vehicle.model.VehicleRecord
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repositories do the remote and device work and this class combines their results. Background
 * work is launched on workDispatcher, which is Dispatchers.IO unless another dispatcher is passed.
 * Map objects are touched on Dispatchers.Main instead. appContainer may be null, and then
 * fetchRegistrationNumber emits nothing.
 */
class MapViewModel(
    private val vehicleLifecycleRepository: VehicleLifecycleRepository,
    private val sendToCarRepository: SendToCarRepository,
    private val deviceLocationRepository: DeviceLocationRepository,
    private val networkHelper: NetworkHelper,
    private val mapsRepository: MapsRepository,
    val carSharingPermissions: CarSharingPermissions,
    private val appContainer: AppContainer?,
    val workDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Starts true and is cleared by onCameraMove and by the first toggleLocator call; nothing in
     * this class sets it back to true.
     */
    var shouldCenter = true
    /**
     * Set by onMarkerClick to the clicked marker, even when that marker was already selected.
     * Cleared by removeMarker when the removed marker is the selected one, and by
     * clearAllSearchMarkers unless it is the car. openInMaps and onDestinationStatusClicked act on
     * it.
     */
    internal var currentSelectedMarker: LynkCustomMarker? = null
    /**
     * The same instance is changed in place and re-posted, so observers receive the same object
     * each time with new field values.
     */
    internal var currentVehicleData = CurrentVehicleData()
    /**
     * Like currentVehicleData, changed in place and re-posted as the same instance to the
     * destination card stream.
     */
    internal var currentDestinationData = CurrentDestinationData()
    /**
     * Insertion order is kept, so firstOrNull by tag returns the earliest added marker with that
     * tag. Adds, removes and the selected-marker snapshot lock on this set itself.
     */
    internal val markers = LinkedHashSet<LynkCustomMarker>()
    /**
     * Maps each send-to-car message id from a successful response to the value 10.
     */
    private val mapOfMessages = HashMap<Int, Int>()
    private val _findingRouteProgress = MutableLiveData<Boolean>()
    /**
     * postMarker sets this on the main dispatcher, so every added, moved or re-selected marker
     * reaches observers as its own emission.
     */
    private val _marker = MutableLiveData<LynkCustomMarker>()
    /**
     * Stays null until the first fix. fetchDeviceLocation uses that to animate the camera once,
     * and a null fix resets it.
     */
    internal val _deviceLocation = MutableLiveData<LatLng>()
    private val _snackbarItem = MutableLiveData<SnackbarItem>()
    /**
     * Holds the positions the camera should fit; centerAroundLocations never posts an empty list.
     */
    private val _centerAround = MutableLiveData<List<LatLng>>()
    internal val _animateCamera = MutableLiveData<LatLng>()
    internal val _locatorOn = MutableLiveData<Boolean>()
    private val _openInMaps = MutableLiveData<LynkCustomMarker>()
    private val _showOpenInMaps = MutableLiveData<Boolean>()
    private val _updateSearchView = MutableLiveData<String>()
    /**
     * A null value clears the drawn route. It is set to null by removeMarker, showGetRoutesError
     * and a one-point route.
     */
    private val _routes = MutableLiveData<MapRoute>()
    /**
     * Starts at DEFAULT and is read synchronously by showFlashButton, showSendToCar,
     * iconForViewState, isZone and showCarPosition, so their answers follow the last
     * updateDestinationData call.
     */
    private val _mapViewState = MutableLiveData(MapViewState.DEFAULT)
    private val _mapBottomViewDestinationUpdate = MutableLiveData<CurrentDestinationData>()
    internal val _mapBottomViewVehicleUpdate = MutableLiveData<CurrentVehicleData>()
    internal val _lastMileGuidanceAddress = MutableLiveData<String>()
    private val _registrationNumber = MutableLiveData<String>()

    val deviceLocation: LiveData<LatLng>
        get() = _deviceLocation

    val registrationNumber: LiveData<String>
        get() = _registrationNumber

    /**
     * Each job field holds the last launch of its kind. Its setter cancels the previous job before
     * replacing it, so only the newest usage check, marker click, route lookup or zone restyle
     * keeps running.
     */
    private var checkUsageModeJob: Job? = null
    private var markerClickJob: Job? = null
    private var getRouteJob: Job? = null
    private var updateZonesJob: Job? = null

    /**
     * The repository calls back with the new location or null. The first-fix check is taken before
     * the launch, so only a fix that arrives while no location is stored moves the camera. With
     * null stored, fix A sets the value and animates; fix B then only updates the value. A null
     * fix posts null, so the next real fix animates again.
     */
    fun fetchDeviceLocation() {
        deviceLocationRepository.getDeviceLocation { newLocation ->
            if (newLocation != null) {
                val latLng = LatLng(newLocation.latitude, newLocation.longitude)
                val fetchedLocationForFirstTime = _deviceLocation.value == null
                // viewModelScope runs on the main dispatcher, where LiveData values may be set
                // directly.
                viewModelScope.launch {
                    _deviceLocation.value = latLng
                    if (fetchedLocationForFirstTime) {
                        _animateCamera.value = latLng
                    }
                }
            } else {
                // postValue may be called from any thread; the value lands on the main thread
                // later.
                _deviceLocation.postValue(null)
            }
        }
    }

    /**
     * Restores a destination already stored in MapData, with an empty title and the DEFAULT view
     * state; nothing happens when none is stored.
     */
    fun checkPreviousSetDestination() {
        MapData.getSelectedDestinationCoordinatesLiveData().value?.let {
            updateDestinationData(MapDestinationData(it.latitude, it.longitude, ""), MapViewState.DEFAULT)
        }
    }

    /**
     * Adds one unselected, non-zone charging marker per search result and posts each one
     * separately, then asks the camera to fit all their positions. An empty list adds nothing and
     * leaves the camera alone, since centerAroundLocations skips empty lists. Earlier charging
     * markers are not removed here.
     */
    private suspend fun addChargingStationMarkers(list: List<SearchDestination>) {
        val latLngList = mutableListOf<LatLng>()
        list.forEach {
            val latLng = LatLng(it.latitude, it.longitude)
            val newMarker = LynkCustomMarker(
                latLng,
                iconDrawableId = ThemeR.drawable.electrical,
                selected = false,
                tag = CHARGING_STATION_TAG,
                isZone = false
            )
            // Only the add itself is locked; postMarker below suspends and so runs outside the
            // lock.
            synchronized(markers) {
                markers.add(newMarker)
            }
            postMarker(newMarker)
            latLngList.add(latLng)
        }
        centerAroundLocations(latLngList)
    }

    /**
     * Posts only when the flag changes, so calling it with the default false while the car card is
     * already unselected emits nothing.
     */
    private fun setVehicleDataSelected(selected: Boolean = false) {
        if (currentVehicleData.selected != selected) {
            currentVehicleData.selected = selected
            _mapBottomViewVehicleUpdate.postValue(currentVehicleData)
        }
    }

    /**
     * Returns null when the repository finds no address for the point.
     */
    internal suspend fun getShortAddress(lat: Double, lng: Double) =
        mapsRepository.getGeoAddressFromLocation(lat, lng)?.short

    /**
     * With usePrevAddress true, the address is looked up only when none is cached; with false, it
     * is always looked up again when a car location exists. A failed lookup stores an empty
     * string. selected and showFlash are always written, and the object is posted even when the
     * car has no location.
     */
    private fun updateVehicleStatus(usePrevAddress: Boolean = false, selected: Boolean = false) {
        viewModelScope.launch(workDispatcher) {
            currentVehicleData.lastLocation?.let { vehicleLocation ->
                if (!usePrevAddress || currentVehicleData.address.isNullOrEmpty()) {
                    currentVehicleData.address =
                        getShortAddress(vehicleLocation.latitude, vehicleLocation.longitude) ?: ""
                }
            }
            currentVehicleData.selected = selected
            currentVehicleData.showFlash = showFlashButton()
            _mapBottomViewVehicleUpdate.postValue(currentVehicleData)
        }
    }

    /**
     * Re-runs the usage-mode check, which fetches the car state again.
     */
    fun updateCarReadPermission() {
        checkUsageMode()
    }

    /**
     * The address comes back on a worker thread, and only a non-null short address is posted.
     */
    fun lastMileGuidance(position: com.google.maps.model.LatLng) {
        viewModelScope.launch(workDispatcher) {
            getAddressFromLocation(position) { address ->
                address?.let { _lastMileGuidanceAddress.postValue(it) }
            }
        }
    }

    /**
     * The mode that caused the fetch is passed on with the record; a failure removes the car
     * marker through onErrorVehicleData.
     */
    fun getVehicleData(usageMode: VehicleShadowResponseBvs.UsageMode) {
        vehicleLifecycleRepository.getVehicleRecord(
            { data, _ ->
                onSuccessVehicleData(data!!, usageMode)
            },
            { errorResponse ->
                onErrorVehicleData(errorResponse, usageMode)
            }
        )
    }

    fun getLastMileGuidanceAddress(): LiveData<String> {
        return _lastMileGuidanceAddress
    }

    /**
     * True only when the stored state is DEFAULT; a null state counts as not default.
     */
    fun isDefaultView(): Boolean {
        return _mapViewState.value == MapViewState.DEFAULT
    }

    /**
     * Runs on the main dispatcher. Without appContainer or a selected car role, no number is
     * emitted.
     */
    fun fetchRegistrationNumber() {
        viewModelScope.launch {
            appContainer?.let {
                it.appStateRepository.selectedCarRole?.let { carRole ->
                    val registrationNumber = it.userProfileRepository.getRegistrationNumberForVin(
                        carRole.vin
                    )
                    _registrationNumber.value = registrationNumber
                }
            }
        }
    }

    /**
     * A camera drag stops following the device; with firstZoom false, setLocator does not
     * re-centre.
     */
    fun onCameraMove() {
        shouldCenter = false
        setLocator(false)
    }

    /**
     * Acts only with the position-read permission. The car is selected through the same path as a
     * tap, by its map marker id. When the car has no map object yet, the empty id is passed;
     * markers without a map object never match it, because their id is null.
     */
    fun onVehicleStatusClicked() {
        viewModelScope.launch(workDispatcher) {
            if (carSharingPermissions.carlocatorVehicleDashboardPositionStatusRead) {
                val marker = markers.firstOrNull { it.tag == MY_CAR_TAG }
                marker?.let { onMarkerClick(it.marker?.id ?: "") }
            }
        }
    }

    /**
     * Re-runs the click only for a selected destination or charging marker. As the marker is
     * already selected, this refreshes the route and camera without changing the selection.
     */
    fun onDestinationStatusClicked() {
        viewModelScope.launch(workDispatcher) {
            currentSelectedMarker?.let { selectedMarker ->
                if (selectedMarker.tag == MY_DESTINATION_TAG || selectedMarker.tag == CHARGING_STATION_TAG) {
                    onMarkerClick(selectedMarker.marker?.id ?: "")
                }
            }
        }
    }

    /**
     * Cancels any earlier click job, looks the marker up by its map id and stops when none
     * matches. With a known device location it requests a route with progress, which also fits the
     * camera; without one it only centres on the marker. Selection changes only when the marker
     * was not yet selected: all others are unselected first, then this one is selected and posted,
     * the open-in-maps button is shown and the bottom cards switch to it.
     */
    fun onMarkerClick(googleMarkerId: String) {
        // Any tap on a marker stops device following before the click is handled.
        setLocator(false)
        setMarkerClickJob(viewModelScope.launch(workDispatcher) {
            val clickedLynkCustomMarker = markers.firstOrNull { marker ->
                marker.marker?.id == googleMarkerId
            } ?: return@launch
            currentSelectedMarker = clickedLynkCustomMarker
            _deviceLocation.value?.let { deviceLocation ->
                getDirectionsRoute(
                    clickedLynkCustomMarker,
                    deviceLocation,
                    true
                )
            } ?: run {
                centerAroundLocations(listOf(clickedLynkCustomMarker.pos))
            }
            if (!clickedLynkCustomMarker.selected) {
                unselectSelectedMarker()
                // The flag is false at this point, so this always sets it to true.
                clickedLynkCustomMarker.selected = !clickedLynkCustomMarker.selected
                postMarker(clickedLynkCustomMarker)
                _showOpenInMaps.postValue(true)
                updateBottomView(clickedLynkCustomMarker)
            }
        })
    }

    /**
     * Cancelling a job that has already finished does nothing, so a completed job is simply
     * replaced.
     */
    private fun setMarkerClickJob(job: Job) {
        markerClickJob?.let {
            it.cancel("Started second marker click coroutine")
        }
        markerClickJob = job
    }

    private fun setUpdateZonesJob(job: Job) {
        updateZonesJob?.let {
            it.cancel("Started second zones coroutine")
        }
        updateZonesJob = job
    }

    /**
     * Posts the selected marker to the open-in-maps stream; with no selection nothing is posted.
     */
    fun openInMaps() {
        viewModelScope.launch(workDispatcher) {
            currentSelectedMarker?.let { selectedMarker ->
                _openInMaps.postValue(selectedMarker)
            }
        }
    }

    /**
     * filter builds a copy of the selected markers while holding the lock. The loop runs on that
     * copy because postMarker suspends, which Kotlin does not allow inside a synchronized block.
     * Each unselected marker is posted again so its look can change.
     */
    private suspend fun unselectSelectedMarker() {
        synchronized(markers) { markers.filter { it.selected } }.forEach {
            it.selected = false
            postMarker(it)
        }
    }

    /**
     * Shows the loading snackbar first, then sends the first selected marker's position under the
     * localized sent-from-phone title. A success stores the message id and shows the success
     * snackbar; a failure shows the error snackbar. With no selected marker, nothing is sent.
     */
    fun sendToCarByUser() {
        showLoadingSnackbar(
            mapDependency
                .lynkLocalizedStringForKey(R.string.map_send_to_car_loading)
        )
        markers.firstOrNull { it.selected }?.let { marker ->
            val latitude = marker.pos.latitude
            val longitude = marker.pos.longitude
            // Coordinates are given as longitude first, then latitude.
            sendToCarRepository.sendToCarByUser(
                SendToCarCoordinates(longitude, latitude),
                title = mapDependency
                    .lynkLocalizedStringForKey(R.string.map_sent_from_phone),
                onSuccess = { messageResponse, _ ->
                    Log.d(TAG, "messageId: ${messageResponse!!.messageId}")
                    mapOfMessages[messageResponse.messageId] = 10
                    showSuccessSnackbar(
                        mapDependency
                            .lynkLocalizedStringForKey(R.string.map_send_to_car_success)
                    )
                },
                onError = {
                    showErrorSnackbar(
                        mapDependency
                            .lynkLocalizedStringForKey(R.string.map_send_to_car_error)
                    )
                }
            )
        }
    }

    /**
     * Follows the same path as sendToCarByUser but calls sendToCarByVin. A success only stores the
     * message id and shows no success snackbar; a failure shows the error snackbar.
     */
    fun sendToCarByVin() {
        showLoadingSnackbar(
            mapDependency
                .lynkLocalizedStringForKey(R.string.map_send_to_car_loading)
        )
        markers.firstOrNull { it.selected }?.let { marker ->
            val latitude = marker.pos.latitude
            val longitude = marker.pos.longitude
            sendToCarRepository.sendToCarByVin(
                SendToCarCoordinates(longitude, latitude),
                mapDependency
                    .lynkLocalizedStringForKey(R.string.map_sent_from_phone),
                { messageResponse, _ ->
                    Log.d(TAG, "messageId: ${messageResponse!!.messageId}")
                    mapOfMessages[messageResponse.messageId] = 10
                },
                {
                    showErrorSnackbar(
                        mapDependency
                            .lynkLocalizedStringForKey(R.string.map_send_to_car_error)
                    )
                }
            )
        }
    }

    /**
     * Asks the car to flash its lights. Only a COMPLETED status shows the success snackbar; any
     * other status and the error callback both show the same error snackbar.
     */
    fun sendLightAction() {
        showLoadingSnackbar(
            mapDependency
                .lynkLocalizedStringForKey(R.string.map_send_flash_lights_start)
        )
        sendToCarRepository.sendLightAction(LightAction.FLASH,
            { status, _ ->
                if (status == VehicleFunctionResponse.COMPLETED) {
                    showSuccessSnackbar(
                        mapDependency
                            .lynkLocalizedStringForKey(R.string.map_send_flash_lights_success)
                    )
                } else {
                    showErrorSnackbar(
                        mapDependency
                            .lynkLocalizedStringForKey(R.string.map_send_flash_lights_error)
                    )
                }
            },
            {
                showErrorSnackbar(
                    mapDependency
                        .lynkLocalizedStringForKey(R.string.map_send_flash_lights_error)
                )
            }
        )
    }

    private fun onSuccessVehicleData(
        vehicleRecord: VehicleRecord,
        usageMode: VehicleShadowResponseBvs.UsageMode
    ) {
        viewModelScope.launch(workDispatcher) {
            // The marker and the vehicle data come from the record's position and update time.
            handleVehicleRecord(vehicleRecord, usageMode)
        }
    }

    /**
     * Whatever mode is passed, the car marker is removed and the vehicle data reset to DRIVING
     * with no location. time and millis default to an empty string and -1. The card is then
     * re-posted through updateVehicleStatus.
     */
    internal fun onErrorVehicleData(
        vehicleFunctionResponse: VehicleFunctionResponse?,
        usageMode: VehicleShadowResponseBvs.UsageMode,
        time: String = "",
        millis: Long = -1L
    ) {
        val marker = markers.firstOrNull { it.tag == MY_CAR_TAG }
        marker?.let {
            removeMarker(marker)
        }
        setCurrentVehicleData(
            VehicleShadowResponseBvs.UsageMode.DRIVING,
            null,
            time,
            millis
        )
    }

    private fun setCheckUsageModeJob(job: Job) {
        checkUsageModeJob?.let {
            it.cancel("Started usagemode coroutine")
        }
        checkUsageModeJob = job
    }

    /**
     * Cancels any earlier check before starting. Any mode other than CHARGING or DRIVING,
     * including a missing one, removes the car marker and stores that mode with no location;
     * setCurrentVehicleData turns a missing mode into DRIVING. A failed shadow request goes to
     * onErrorVehicleData.
     */
    fun checkUsageMode() {
        // The usage mode the car last reported. CHARGING and DRIVING fetch the vehicle record with
        // that mode.
        setCheckUsageModeJob(viewModelScope.launch(workDispatcher) {
            vehicleLifecycleRepository.getVehicleShadowData(
                { data, _ ->
                    when (val lastMessage =
                        data.bvs?.usageMode) {
                        VehicleShadowResponseBvs.UsageMode.CHARGING ->
                            getVehicleData(VehicleShadowResponseBvs.UsageMode.CHARGING)

                        VehicleShadowResponseBvs.UsageMode.DRIVING ->
                            getVehicleData(VehicleShadowResponseBvs.UsageMode.DRIVING)

                        else -> {
                            val marker = markers.firstOrNull { it.tag == MY_CAR_TAG }
                            marker?.let {
                                removeMarker(marker)
                            }
                            setCurrentVehicleData(lastMessage, null, "", -1L)
                        }
                    }
                },
                { errorResponse ->
                    onErrorVehicleData(errorResponse, VehicleShadowResponseBvs.UsageMode.DRIVING)
                }
            )
        })
    }

    /**
     * When the removed marker is the selected one, the open-in-maps button is hidden, the
     * selection cleared and the route removed. The set is updated at once under its lock. The map
     * object is removed on the main dispatcher, since Maps SDK objects are changed on the UI
     * thread.
     */
    internal fun removeMarker(customMarker: LynkCustomMarker) {
        if (customMarker.selected) {
            _showOpenInMaps.postValue(false)
            currentSelectedMarker = null
            _routes.postValue(null)
        }
        synchronized(markers) {
            markers.remove(customMarker)
        }
        viewModelScope.launch(Dispatchers.Main) {
            customMarker.marker?.remove()
        }
    }

    /**
     * Reuses the first destination marker when there is one, moving it, changing its icon and
     * giving it the zone flag of the current view state; a new marker is added only when none
     * exists. Every marker is unselected first, and the destination is then selected through
     * onMarkerClick, which also routes to it. The map id is read after postMarker has returned
     * from the main dispatcher; if the marker still has no map object, the empty id is passed.
     */
    private suspend fun changeDestinationMarker(position: LatLng, iconId: Int = ThemeR.drawable.pin_destination) {
        unselectSelectedMarker()
        val selectedMarker = markers.firstOrNull { it.tag == MY_DESTINATION_TAG }?.also { marker ->
            marker.pos = position
            marker.iconDrawableId = iconId
            marker.isZone = isZone()
            postMarker(marker)
        } ?: run {
            val newMarker = LynkCustomMarker(
                position,
                iconDrawableId = iconId,
                selected = false,
                tag = MY_DESTINATION_TAG,
                isZone = isZone()
            )
            synchronized(markers) {
                markers.add(newMarker)
            }
            postMarker(newMarker)
            newMarker
        }
        onMarkerClick(selectedMarker.marker?.id ?: "")
    }

    /**
     * Posts a straight two-point line from start to end with no distance or duration. It is tagged
     * END when isEnd is true and START otherwise.
     */
    internal suspend fun checkDotRoute(start: LatLng, end: LatLng, isEnd: Boolean = false) {
        postRoutes(
            MapRoute(
                start,
                end,
                listOf(start, end),
                null,
                null,
                (if (isEnd) MapRouteTag.END else MapRouteTag.START).value,
                null
            )
        )
    }

    /**
     * The destination data is changed in place here without being posted. The footer is refreshed
     * when the click made in changeDestinationMarker reaches updateBottomView. With updateSearch
     * true, the search box also gets the short address.
     */
    private fun setDestination(latLng: LatLng, iconId: Int = ThemeR.drawable.pin_destination, updateSearch: Boolean = true) {
        viewModelScope.launch(workDispatcher) {
            currentDestinationData.lastLocation = latLng
            currentDestinationData.iconId = iconId
            currentDestinationData.visible = true
            changeDestinationMarker(latLng, iconId)
            if (updateSearch) {
                updateSearchView(com.google.maps.model.LatLng(latLng.latitude, latLng.longitude))
            }
        }
    }

    /**
     * Acts only when online and in the DEFAULT state; a missing address leaves the search text
     * unchanged.
     */
    private fun updateSearchView(position: com.google.maps.model.LatLng) {
        if (getHasNetwork() && _mapViewState.value == MapViewState.DEFAULT) {
            getAddressFromLocation(position) {
                it?.let { name ->
                    _updateSearchView.postValue(name)
                }
            }
        }
    }

    /**
     * Starts its own coroutine, so it returns at once and onAddress runs later on a workDispatcher
     * thread. fullAddress picks the form with the town, otherwise the short form is used;
     * onAddress gets null when no address is found.
     */
    private fun getAddressFromLocation(
        position: com.google.maps.model.LatLng,
        fullAddress: Boolean = false,
        onAddress: (String?) -> Unit
    ) {
        viewModelScope.launch(workDispatcher) {
            val address = mapsRepository.getGeoAddressFromLocation(
                position.lat,
                position.lng
            )
            if (fullAddress) {
                onAddress(address?.withTown)
            } else {
                onAddress(address?.short)
            }
        }
    }

    /**
     * An unknown network state counts as offline.
     */
    private fun getHasNetwork(): Boolean = networkHelper.onNetworkAvailabilityChangeLiveData.value ?: false

    fun getCurrentBottomViewDestinationData(): LiveData<CurrentDestinationData> =
        _mapBottomViewDestinationUpdate

    fun getMapBottomViewCurrentVehicleUpdate(): LiveData<CurrentVehicleData> =
        _mapBottomViewVehicleUpdate

    fun getMarker(): LiveData<LynkCustomMarker> = _marker

    fun getRoutes(): LiveData<MapRoute> = _routes

    fun getFindingRouteProgress(): LiveData<Boolean> = _findingRouteProgress

    /**
     * Posts only when visibility actually changes.
     */
    private fun showDestinationFooter(show: Boolean) {
        if (currentDestinationData.visible != show) {
            currentDestinationData.visible = show
            _mapBottomViewDestinationUpdate.postValue(currentDestinationData)
        }
    }

    /**
     * The value is set on the main dispatcher rather than with postValue so that every marker is
     * delivered. postValue keeps only the last value posted before the main thread runs, so
     * markers posted in a loop would be lost.
     */
    internal suspend fun postMarker(customMarker: LynkCustomMarker) {
        withContext(Dispatchers.Main) {
            _marker.value = customMarker
        }
    }

    /**
     * As in postMarker, the value is set directly on the main dispatcher, and the caller waits
     * until it is set.
     */
    internal suspend fun postRoutes(mapRoute: MapRoute) {
        withContext(Dispatchers.Main) {
            _routes.value = mapRoute
        }
    }

    fun getSnackbarItem(): LiveData<SnackbarItem> {
        return _snackbarItem
    }

    fun getLocatorOn(): LiveData<Boolean> {
        return _locatorOn
    }

    fun getCenterAround(): LiveData<List<LatLng>> {
        return _centerAround
    }

    fun getAnimateCamera(): LiveData<LatLng> {
        return _animateCamera
    }

    fun getOpenInMaps(): LiveData<LynkCustomMarker> {
        return _openInMaps
    }

    fun getShowOpenInMaps(): LiveData<Boolean> {
        return _showOpenInMaps
    }

    fun getUpdateSearchView(): LiveData<String> {
        return _updateSearchView
    }

    fun getMapViewState(): LiveData<MapViewState> {
        return _mapViewState
    }

    /**
     * The flag is set on the main dispatcher. Turning on moves the camera to the device location
     * when one is known; turning off re-centres only when firstZoom is true.
     */
    private fun setLocator(on: Boolean, firstZoom: Boolean = false) {
        viewModelScope.launch {
            _locatorOn.value = on
        }
        if (on) {
            _deviceLocation.value?.let {
                _animateCamera.postValue(it)
            }
        } else {
            if (firstZoom) {
                centerAround()
            }
        }
    }

    /**
     * Flips the current state; when it was never set, the locator is switched on and shouldCenter
     * is cleared. Example: null gives on, true gives off (and re-centres if firstZoom is true),
     * and false gives on.
     */
    fun toggleLocator(firstZoom: Boolean) {
        _locatorOn.value?.let {
            setLocator(!it, firstZoom)
        } ?: run {
            shouldCenter = false
            setLocator(true, firstZoom)
        }
    }

    /**
     * An empty list is dropped, so observers never get a request with nothing to fit.
     */
    internal fun centerAroundLocations(list: List<LatLng>) {
        if (list.isNotEmpty()) {
            _centerAround.postValue(list)
        }
    }

    /**
     * Switches the locator off on the main dispatcher. It then collects, in order, the device
     * location, the car position when showCarPosition allows it, and the destination. With only
     * the device known, the camera fits that one point; with nothing known, no request is posted.
     */
    fun centerAround() {
        viewModelScope.launch {
            _locatorOn.value = false
            launch(workDispatcher) {
                val locations = mutableListOf<LatLng>()
                _deviceLocation.value?.let { locations.add(it) }
                if (showCarPosition()) {
                    currentVehicleData.lastLocation?.let { locations.add(it) }
                }
                currentDestinationData.lastLocation?.let { locations.add(it) }
                centerAroundLocations(locations)
            }
        }
    }

    fun stopDeviceLocationUpdate() {
        deviceLocationRepository.stopLocationUpdate()
    }

    /**
     * Uses the current device position as the destination, with an empty title; no location means
     * no change.
     */
    fun setDeviceDestination() {
        _deviceLocation.value?.let { latLng ->
            updateDestinationData(MapDestinationData(latLng.latitude, latLng.longitude, ""), MapViewState.DEFAULT)
        }
    }

    /**
     * MapData gets the point (and later its address, only when online), then the point becomes the
     * destination in the DEFAULT state.
     */
    fun setLastMileGuidance(lat: Double, lng: Double) {
        updateMapDataSelectedDestination(LatLng(lat, lng))
        updateDestinationData(MapDestinationData(lat, lng), MapViewState.DEFAULT)
    }

    /**
     * Adds the stations on workDispatcher.
     */
    fun setChargingStations(list: List<SearchDestination>) {
        viewModelScope.launch(workDispatcher) {
            addChargingStationMarkers(list)
        }
    }

    /**
     * Both cards share one flash decision, taken from the current permission and view state.
     */
    fun updateFlashPermissions() {
        viewModelScope.launch(workDispatcher) {
            val showFlash = showFlashButton()
            currentDestinationData.showFlash = showFlash
            _mapBottomViewDestinationUpdate.postValue(currentDestinationData)

            currentVehicleData.showFlash = showFlash
            _mapBottomViewVehicleUpdate.postValue(currentVehicleData)
        }
    }

    /**
     * Sets the view state right away on the caller's thread, which for LiveData.value must be the
     * main thread, so the icon and button decisions that follow use the new state. Null data hides
     * the destination and clears its location but leaves any destination marker on the map;
     * otherwise setDestination moves or adds the marker. Nothing is posted here directly.
     */
    fun updateDestinationData(data: MapDestinationData?, viewState: MapViewState) {
        _mapViewState.value = viewState
        viewModelScope.launch(workDispatcher) {
            val iconDrawableId = iconForViewState()
            currentDestinationData.iconId = iconDrawableId
            currentDestinationData.title = data?.footerNameTitle ?: ""
            currentDestinationData.mapViewState = viewState
            currentDestinationData.showSendToCar = showSendToCar()
            currentDestinationData.showFlash = showFlashButton()
            if (data != null) {
                currentDestinationData.lastLocation = LatLng(data.latitude, data.longitude)
                currentDestinationData.visible = true
            } else {
                currentDestinationData.visible = false
                currentDestinationData.lastLocation = null
            }
            currentDestinationData.lastLocation?.let { destinationLatLng ->
                setDestination(destinationLatLng, iconDrawableId)
            }
        }
    }

    /**
     * Recomputes only the send-to-car button from the current view state and re-posts the
     * destination card.
     */
    fun updateSend2CarPermission() {
        viewModelScope.launch(workDispatcher) {
            currentDestinationData.showSendToCar = showSendToCar()
            _mapBottomViewDestinationUpdate.postValue(currentDestinationData)
        }
    }

    /**
     * True only with the flash permission and one of the two listed states; a null state gives
     * false.
     */
    private fun showFlashButton(): Boolean {
        return carSharingPermissions.vehicleRemoteCommandFlashHonkAllowed && _mapViewState.value?.let { mapViewState ->
            mapViewState == MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION ||
                    mapViewState == MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY
        } ?: false
    }

    /**
     * False for the listed states; true for every other state, including DEFAULT and a null state.
     */
    fun showSendToCar(): Boolean = when (_mapViewState.value) {
        MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY,
        MapViewState.CAR_SHARING_LENDER_ONGOING,
        MapViewState.CAR_SHARING_BORROWER_REQUESTED,
        MapViewState.CAR_SHARING_BORROWER_CONFIRMED,
        MapViewState.CAR_SHARING_BORROWER_UPCOMING,
        MapViewState.CAR_SHARING_BORROWER_ENDED,
        MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING,
        MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING,
        MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING,
        MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING,
        MapViewState.CAR_SHARING_LENDER_ENDED -> false

        else -> true
    }

    /**
     * Picks car_front, house or parking for the listed groups of states, and the plain destination
     * pin for any other state, DEFAULT and null included.
     */
    private fun iconForViewState(): Int = when (_mapViewState.value) {
        MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY,
        MapViewState.CAR_SHARING_LENDER_ONGOING,
        MapViewState.CAR_SHARING_BORROWER_REQUESTED,
        MapViewState.CAR_SHARING_BORROWER_CONFIRMED,
        MapViewState.CAR_SHARING_BORROWER_UPCOMING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING -> ThemeR.drawable.car_front

        MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING,
        MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY,
        MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_BOOKED,
        MapViewState.CAR_RETURN_CLUB_BEFORE_AND_DURING -> ThemeR.drawable.house

        MapViewState.CAR_SHARING_LENDER_REQUESTED,
        MapViewState.CAR_SHARING_LENDER_CONFIRMED,
        MapViewState.CAR_SHARING_LENDER_UPCOMING,
        MapViewState.CAR_SHARING_BORROWER_ONGOING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_BOOKED,
        MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING -> ThemeR.drawable.parking

        else -> ThemeR.drawable.pin_destination
    }

    /**
     * True only for the listed states; zone markers are the ones updateZoneMarkers restyles.
     */
    private fun isZone(): Boolean = when (_mapViewState.value) {
        MapViewState.CAR_SHARING_LENDER_ONGOING,
        MapViewState.CAR_SHARING_BORROWER_REQUESTED,
        MapViewState.CAR_SHARING_BORROWER_CONFIRMED,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING,
        MapViewState.CAR_SHARING_LENDER_REQUESTED,
        MapViewState.CAR_SHARING_LENDER_CONFIRMED,
        MapViewState.CAR_SHARING_LENDER_UPCOMING,
        MapViewState.CAR_SHARING_BORROWER_ONGOING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_BOOKED,
        MapViewState.CAR_RETURN_WHEREVER_BEFORE_AND_DURING -> true

        else -> false
    }

    /**
     * Cancels any earlier restyle, picks the zone markers that have a circle on workDispatcher,
     * and restyles each circle on the main dispatcher. Circles with radius 0 are left as they are.
     * The fill keeps its colour and only its alpha is replaced. Example: zoom 13 falls in the
     * second branch, giving fill alpha (0.10f * 255).toInt() = 25 and stroke width 5. Zoom 16
     * gives fill alpha 12, stroke width 2 and stroke alpha 76. Zoom 12 or less gives fill alpha
     * 114.
     */
    fun updateZoneMarkers(context: Context, zoom: Double) {
        setUpdateZonesJob(viewModelScope.launch(workDispatcher) {
            markers.filter { it.isZone }.forEach {
                it.circle?.let { circle ->
                    launch(Dispatchers.Main) {
                        if (circle.radius != 0.0) {
                            val fillColor = circle.fillColor
                            when {
                                zoom <= 12.0 -> {
                                    circle.fillColor = ColorUtils.setAlphaComponent(fillColor, (0.45f * 255).toInt())
                                    circle.strokeWidth = 5F
                                    // The stroke takes the fill colour as it was read before this
                                    // change, alpha included.
                                    circle.strokeColor = fillColor
                                }

                                zoom <= 14.0 -> {
                                    circle.fillColor = ColorUtils.setAlphaComponent(fillColor, (0.10f * 255).toInt())
                                    circle.strokeWidth = 5F
                                    circle.strokeColor = fillColor
                                }

                                else -> {
                                    circle.fillColor = ColorUtils.setAlphaComponent(fillColor, (0.05f * 255).toInt())
                                    circle.strokeWidth = 2F
                                    circle.strokeColor = ColorUtils.setAlphaComponent(fillColor, (0.30f * 255).toInt())
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Cancels any earlier lookup and does nothing offline, not even updating progress. Charging
     * stations are reached by car, every other marker on foot. The first route's steps are decoded
     * and joined into one point list; distance and duration come from its first leg only. The
     * camera is fitted only when showProgress is true, and progress is set back to false on every
     * path that reaches the lookup.
     */
    internal fun getDirectionsRoute(
        lynkCustomMarker: LynkCustomMarker,
        device: LatLng,
        showProgress: Boolean = false
    ) {
        setGetRouteJob(viewModelScope.launch(workDispatcher) {
            if (!getHasNetwork()) {
                return@launch
            }
            if (showProgress) {
                _findingRouteProgress.postValue(true)
            }
            val geoAppContext =
                com.google.maps.model.LatLng(device.latitude, device.longitude)
            val destination = com.google.maps.model.LatLng(lynkCustomMarker.pos.latitude, lynkCustomMarker.pos.longitude)
            val travelMode = if (lynkCustomMarker.tag == CHARGING_STATION_TAG) TravelMode.DRIVING else TravelMode.WALKING
            val result = mapsRepository.getDirection(geoAppContext, destination, travelMode)
            val routes = result?.routes
            if (routes != null && routes.isNotEmpty()) {
                val directionsRoute: DirectionsRoute = routes[0]
                val decodedPath = directionsRoute.legs.flatMap { leg ->
                    leg.steps.flatMap { step -> PolyUtil.decode(step.polyline.encodedPath) }
                }
                // A one-point path has no line to draw, so the route is cleared instead.
                if (decodedPath.size == 1) {
                    _routes.postValue(null)
                    if (showProgress) {
                        centerAroundLocations(listOf(device, lynkCustomMarker.pos))
                    }
                    _findingRouteProgress.postValue(false)
                    return@launch
                }
                // The middle of the decoded list by integer division: 7 points give index 3, and 8
                // points give index 4.
                val middlePoint = decodedPath[decodedPath.size / 2]
                val mapRoute = MapRoute(
                    LatLng(device.latitude, device.longitude),
                    LatLng(lynkCustomMarker.pos.latitude, lynkCustomMarker.pos.longitude),
                    decodedPath,
                    directionsRoute.legs[0].distance,
                    directionsRoute.legs[0].duration,
                    midPoint = middlePoint
                )
                // A child coroutine, so the switch to the main dispatcher in postRoutes does not
                // hold up the progress update below.
                launch {
                    postRoutes(mapRoute)
                }
                if (showProgress) {
                    centerAroundLocations(mapRoute.routes.plus(device).plus(lynkCustomMarker.pos))
                }
                _findingRouteProgress.postValue(false)
                return@launch
            }
            // With no result or no route, the route is cleared; the error snackbar and the camera
            // fit follow only when showProgress is true.
            showGetRoutesError(showProgress)
            if (showProgress) {
                centerAroundLocations(listOf(device, lynkCustomMarker.pos))
            }
            _findingRouteProgress.postValue(false)
        })
    }

    /**
     * A missing mode becomes DRIVING and a missing time an empty string. The address is looked up
     * again whenever a location is given.
     */
    internal fun setCurrentVehicleData(
        usageMode: VehicleShadowResponseBvs.UsageMode?,
        location: LatLng?,
        time: String?,
        millis: Long,
        selected: Boolean = false
    ) {
        currentVehicleData.usageMode = usageMode ?: VehicleShadowResponseBvs.UsageMode.DRIVING
        currentVehicleData.lastLocation = location
        currentVehicleData.updatedAt = time.orEmpty()
        currentVehicleData.updatedAtMillis = millis
        updateVehicleStatus(false, selected)
    }

    /**
     * Decides whether centerAround includes the car: false for the listed states, true for every
     * other state, DEFAULT and null included.
     */
    internal fun showCarPosition(): Boolean = when (_mapViewState.value) {
        MapViewState.CAR_SHARING_BORROWER_PRE_CONDITION,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_READY,
        MapViewState.CAR_SHARING_LENDER_ONGOING,
        MapViewState.CAR_SHARING_BORROWER_REQUESTED,
        MapViewState.CAR_SHARING_BORROWER_CONFIRMED,
        MapViewState.CAR_SHARING_BORROWER_UPCOMING,
        MapViewState.CAR_SHARING_BORROWER_ENDED,
        MapViewState.TEST_DRIVE_CLUB_BEFORE_AND_DURING,
        MapViewState.TEST_DRIVE_WHEREVER_BEFORE_AND_DURING,
        MapViewState.CAR_DELIVERY_WHEREVER_BEFORE_AND_DURING,
        MapViewState.CAR_DELIVERY_CLUB_BEFORE_AND_DURING,
        MapViewState.WORKSHOP_AND_MAINTENANCE_CENTRAL_DURING_AND_READY,
        MapViewState.WORKSHOP_AND_MAINTENANCE_WHEREVER_DURING -> false

        else -> true
    }

    /**
     * Loading snackbars use the localized loading title and no action.
     */
    private fun showLoadingSnackbar(message: String) {
        showSnackbar(
            mapDependency
                .lynkLocalizedStringForKey(R.string.map_loading),
            message,
            Status.LOADING
        )
    }

    /**
     * Success and error snackbars default to the localized dismiss action.
     */
    private fun showSuccessSnackbar(
        message: String,
        actionTitle: String = mapDependency
            .lynkLocalizedStringForKey(R.string.map_dismiss)
    ) {
        showSnackbar(
            mapDependency
                .lynkLocalizedStringForKey(R.string.map_success),
            message,
            Status.SUCCESS,
            actionTitle
        )
    }

    private fun showErrorSnackbar(
        message: String,
        actionTitle: String = mapDependency.lynkLocalizedStringForKey(R.string.map_dismiss)
    ) {
        showSnackbar(
            mapDependency.lynkLocalizedStringForKey(R.string.map_error),
            message,
            Status.ERROR,
            actionTitle
        )
    }

    /**
     * The route is always cleared; the snackbar is shown only when asked for.
     */
    private fun showGetRoutesError(showSnackbar: Boolean) {
        _routes.postValue(null)
        if (showSnackbar) {
            val message = mapDependency.lynkLocalizedStringForKey(R.string.map_get_route_error)
            showSnackbar(
                mapDependency.lynkLocalizedStringForKey(R.string.map_error),
                message,
                Status.ERROR,
                mapDependency.lynkLocalizedStringForKey(R.string.map_dismiss)
            )
        }
    }

    /**
     * Pending snackbars carry an empty action title.
     */
    private fun showPendingSnackbar(title: String, message: String?) {
        showSnackbar(title, message, Status.PENDING, "")
    }

    /**
     * A null message becomes an empty string. Because postValue is used, any thread may call this,
     * but if several items are posted before the main thread runs, observers get only the last
     * one.
     */
    private fun showSnackbar(
        title: String,
        message: String?,
        status: Status,
        actionTitle: String = ""
    ) {
        _snackbarItem.postValue(
            SnackbarItem(
                title,
                message.orEmpty(),
                status,
                actionTitle
            )
        )
    }

    /**
     * Null clears the MapData selection at once. A point is stored only when online, after the
     * address lookup returns, together with whatever address came back, null included; offline,
     * nothing is stored.
     */
    private fun updateMapDataSelectedDestination(pos: LatLng?) {
        pos?.let {
            if (getHasNetwork()) {
                getAddressFromLocation(com.google.maps.model.LatLng(it.latitude, it.longitude)) { address ->
                    MapData.selectedDestination.update(it, address)
                }
            }
        } ?: run {
            MapData.selectedDestination.update(null, null)
        }
    }

    /**
     * Tapping the car hides the destination footer and shows the car card as selected, keeping its
     * cached address. Any other marker shows the destination footer, unselects the car card and
     * refreshes the destination address and tag.
     */
    private fun updateBottomView(lynkCustomMarker: LynkCustomMarker) {
        if (lynkCustomMarker.tag == MY_CAR_TAG) {
            showDestinationFooter(false)
            updateVehicleStatus(true, true)
        } else {
            showDestinationFooter(true)
            setVehicleDataSelected()
            updateDestinationStatus(lynkCustomMarker.pos, lynkCustomMarker.tag)
        }
    }

    /**
     * When the lookup gives null, the previous subtitle stays.
     */
    private fun updateDestinationStatus(location: LatLng, tag: String? = MY_DESTINATION_TAG) {
        viewModelScope.launch(workDispatcher) {
            val address = getShortAddress(
                location.latitude,
                location.longitude
            ) ?: currentDestinationData.subtitle
            currentDestinationData.subtitle = address
            currentDestinationData.tag = tag.orEmpty()
            _mapBottomViewDestinationUpdate.postValue(currentDestinationData)
        }
    }

    private fun setGetRouteJob(job: Job) {
        getRouteJob?.let {
            it.cancel("Started second route coroutine")
        }
        getRouteJob = job
    }

    /**
     * Removes every marker except the car, which also clears the route when the selected marker
     * goes. It then drops a non-car selection, clears the MapData destination, hides the footer
     * and re-posts the car card with its cached address and current selection. filter copies the
     * matches first, so removing markers while looping does not touch the set being iterated.
     */
    fun clearAllSearchMarkers() {
        viewModelScope.launch(workDispatcher) {
            markers.filter { it.tag != MY_CAR_TAG }.forEach {
                removeMarker(it)
            }
            currentSelectedMarker?.let {
                if (it.tag != MY_CAR_TAG) {
                    currentSelectedMarker = null
                }
            }
            updateMapDataSelectedDestination(null)
            showDestinationFooter(false)
            updateVehicleStatus(true, currentVehicleData.selected)
        }
    }

    /**
     * Values stored in LynkCustomMarker.tag and compared against it to tell the car, the
     * destination and charging stations apart.
     */
    companion object {
        const val MY_CAR_TAG = "my_car"
        const val MY_DESTINATION_TAG = "my_destination_tag"
        const val CHARGING_STATION_TAG = "charging_station_tag"
    }
}
