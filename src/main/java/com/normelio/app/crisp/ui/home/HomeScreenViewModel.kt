/*
 * Builds the home screen's state from the car status use case, the vehicle shadow, the live
 * vehicle status, door lock permission, key activation and booking updates, each collected in its
 * own coroutine started in init. Two groups of state are kept: _screenState (a
 * DetailViewModelState, exposed as uiState through toState) holds the selection, the lock switch
 * and the remote command progress, while _screenStateUi and vehicleStateMutable hold the car
 * status and the coarse vehicle state. The online path (handleVehicleScreenState) and the offline
 * path (loadWithoutInternet) both refresh the selected VIN first. Remote commands go through
 * runVehicleCommand, which steps an action state from Idle to Loading and back to Idle with fixed
 * delays.
 */
package com.normelio.app.crisp.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiresult.ApiResult
import app.vehicle.BatteryCarStatus
import app.vehicle.CarStatus
import carstatus.CarStatusModel
import app.vehicle.FuelCarStatus
import com.normelio.app.crisp.NormeLioApplication
import com.normelio.app.crisp.data.user.CarRole
import vehicle.LockStatus
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.module.common.navigation.NavigationManager
import eu.normelio.module.myvehicle.carmodel.FuelType
import eu.normelio.module.vehicle.response.VehicleFunctionResponse
import app.home.screen.DetailViewModelState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.home.screen.CarStatusUiState
import app.core.AppBootstrap
import timber.log.Timber
import app.carstatus.CarStatusUseCase
import app.home.HomeClimateState
import app.home.EvreZaState2 as VehicleStateUi
import vehicle.status.VehicleState

/**
 * ViewModel of the home screen.
 * Maps the car status delivered by the car status use case into [screenState] and [vehicleState].
 */
class HomeScreenViewModel(
    app: NormeLioApplication,
    getCarStatusUseCase: CarStatusUseCase,
    internal val navigator: NavigationManager
) : ViewModel() {

    /**
     * Every repository and helper below is taken from the application's container once, when the
     * view model is built.
     */
    internal val appContainer = app.container

    internal val userProfileRepository = appContainer.userProfileRepository
    private val vehiclePollData = appContainer.vehicleProfileRepository.vehiclePollData
    internal val vehicleProfileRepository = appContainer.vehicleProfileRepository
    internal val evreZaRepository = appContainer.evreZaRepository
    private val firebaseRealtimeDbRepository = appContainer.firebaseRealtimeDbRepository
    internal val permissionRepository = appContainer.permissionRepository
    internal val appStateRepository = appContainer.appStateRepository
    private val accountManager = appContainer.accountManager
    internal val permissionControlData = appContainer.permissionControlData
    internal val locationServiceHelper = appContainer.locationRepository
    internal val bookingRepository = appContainer.bookingRepository

    internal lateinit var collectionJob : Job
    /**
     * This is a getter, so each read asks storage again and sees any role written by
     * setSelectedCarRole.
     */
    private val selectedCar get() = appContainer.appStorageRepository.getSelectedCarRole()

    /**
     * Seeded from the stored car role so that appSelectedVin and selectedCarRole start out
     * consistent; a null stored role leaves both null.
     */
    private val _screenState = MutableStateFlow(
        DetailViewModelState(
            appSelectedVin = selectedCar?.vin,
            selectedCarRole = selectedCar
        )
    )

    /** The screen state that the home screen's commands update. */
    internal val screenStateMutable: MutableStateFlow<DetailViewModelState> get() = _screenState

    /**
     * The upstream stays shared for five seconds after the last subscriber leaves, so short gaps
     * do not restart it. The initial value is computed from the current state, so subscribers
     * never start empty.
     */
    val uiState = _screenState.map { it.toState() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = _screenState.value.toState()
    )

    /**
     * Flow.map is cold, so vehicle details are acquired again for each collector and for each new
     * list of active roles.
     */
    val carRolesFlow = userProfileRepository.userPollData.activeVehicleRolesFlow.map {
        vehicleProfileRepository.acquireVehicleDetails(it)
    }

    val bleConnectedFlow = evreZaRepository.getBleConnectedFlow()

    val vehicleStatusFlow = evreZaRepository.getVehicleStatusFlow()

    val helpAndSupportFlow = firebaseRealtimeDbRepository.getHelpAndSupportFlow()

    val accountStateFlow = accountManager.accountState

    val locationAvailabilityLiveData = locationServiceHelper.onLocationServiceAvailabilityLiveData

    /**
     * Starts at INITIAL. While the use case still reports INITIAL, the status collector keeps
     * relaunching selectCarRole.
     */
    private val vehicleStateMutable = MutableStateFlow(VehicleState.INITIAL)

    val vehicleState: StateFlow<VehicleState> = vehicleStateMutable.asStateFlow()

    /**
     * Placeholder car status shown until the use case emits. Its arguments are positional, so
     * their order must match CarStatus's constructor.
     */
    private val _screenStateUi = MutableStateFlow(
        CarStatus(
            null,
            null,
            null,
            false,
            FuelType.UNKNOWN,
            0.0,
            true,
            BatteryCarStatus(null, null, null, null, null),
            FuelCarStatus(null, null, "", null, null, null),
            ApiResult.Empty,
            HomeClimateState.UNAVAILABLE,
            emptyMap(),
            null,
            false,
            false
        )
    )

    val screenState: StateFlow<CarStatus> = _screenStateUi.asStateFlow()

    init {
        // collectLatest cancels the handling of an older status when a newer one arrives, so an
        // outdated status cannot finish after a newer one.
        viewModelScope.launch {
            getCarStatusUseCase(Unit).collectLatest { state ->
                Timber.i("Vehicle screen state:  ${state.screenState}")

                // Emitted before the branch, so the UI gets the car status even when
                // handleVehicleScreenState returns early on a grey refresh.
                _screenStateUi.emit(state.carStatus)

                if (state.hasInternet) {
                    handleVehicleScreenState(state)
                } else {
                    loadWithoutInternet()
                }

                if (state.screenState == VehicleState.INITIAL) {
                    // Launched on viewModelScope rather than inside the collect block, so when
                    // collectLatest cancels this block for the next status, the selection is not
                    // cancelled with it.
                    viewModelScope.launch {
                        selectCarRole(selectedCar, selectedCar?.vin)
                    }
                }
            }
        }

        viewModelScope.launch {
            // first() takes a single shadow value to seed the lock switch before live statuses
            // arrive. A null shadow or a null door lock status leaves the switch unchanged.
            val vehicleShadow = vehiclePollData.vehicleShadowFlow.first()
            val doorLocksStatus = vehicleShadow?.validVehicleShadow?.vehicleLockStatus?.doorLocksStatus
            doorLocksStatus?.let {
                // Any door lock status other than UNLOCKED counts as locked, and the switch is on
                // only when the doors are unlocked.
                val isLocked = doorLocksStatus != VehicleShadowResponseVls.DoorLocksStatus.UNLOCKED
                val isOnState = !isLocked
                val isLoadingState = false

                updateLockSwitch(isLoading = isLoadingState, isOn = isOnState)
            }
            // This collection starts only after first() has returned, so later live statuses
            // override the seed taken from the shadow.
            evreZaRepository.getVehicleStatusFlow().collect {
                val lockStatus = it.centralLock
                if (lockStatus != LockStatus.UNKNOWN) {
                    // LOCK and SAFE_LOCK both count as locked. Any other known status turns the
                    // switch on.
                    val lock = lockStatus == LockStatus.LOCK || lockStatus == LockStatus.SAFE_LOCK
                    val isOn = !lock
                    val isLoading = false

                    updateLockSwitch(isLoading = isLoading, isOn = isOn)

                    // The cache stores the locked flag, which is the inverse of the switch's isOn.
                    vehiclePollData.updateCachedLockSwitchState(lock)
                } else {
                    // Unknown lock status while offline: show the switch as off
                    val isOnline = appStateRepository.isInternetConnected
                    // The switch is forced off only when the app is not connected. With a
                    // connection, an unknown status leaves the switch as it was.
                    if (isOnline == false) {
                        val isOn = false
                        val isLoading = false

                        updateLockSwitch(isLoading = isLoading, isOn = isOn)

                        // Caches locked = true to match the switch shown as off.
                        vehiclePollData.updateCachedLockSwitchState(true)
                    }
                }
            }
        }

        viewModelScope.launch {
            // Permission sets only isEnabled. isOn and isLoading keep their values because
            // updateLockSwitch keeps the current value for each null argument.
            permissionControlData.flowCanDoorLockAndUnlock
                .collectLatest {
                    val isEnabled = it
                    updateLockSwitch(isEnabled = isEnabled)
                }
        }

        viewModelScope.launch {
            // A null activation value is stored as Success(false).
            evreZaRepository.isPakActivatedFlow().collect { isActivated ->
                _screenState.update { it.copy(isPakActivated = ApiResult.Success(isActivated == true)) }
            }
        }

        viewModelScope.launch {
            // Every change of active bookings reruns loadWithoutInternet in a separate coroutine,
            // whatever the connectivity. The collector is not blocked while it runs.
            bookingRepository.bookingPollData.activeBookings.collect {
                viewModelScope.launch {
                    loadWithoutInternet()
                }
            }
        }
    }

    /**
     * If either argument is null, clears the selection in app state, storage and the poll cache.
     * Otherwise acts only for a VIN that passes isVinValid: it saves the VIN and selects the role
     * everywhere. An invalid VIN leaves everything unchanged.
     */
    suspend fun selectCarRole(carRole: CarRole?, vin: String?) {

        Timber.i("carRoles select vin=['$vin'] and emitting cached data selectedCarRole=$carRole")

        if(vin == null || carRole == null) {
            appStateRepository.selectedCarRole = null

            appContainer.appStorageRepository.setSelectedCarRole(null)

            // Explicitly set null value as a cached data to be emitted
            // because there is no vin to be retrieved.
            vehiclePollData.emitCachedData(null)
        } else if(CarRole.isVinValid(vin)) {
            AppBootstrap.VinStoreProxy.saveVin(vin)

            appStateRepository.selectCarRole(carRole)
            appContainer.appStorageRepository.setSelectedCarRole(carRole)

            vehiclePollData.emitCachedData(vin)
        }
    }

    /**
     * The vehicle state comes only from the selected car role. A role with a VIN and a role type
     * gives HAS_VEHICLE; a null or empty VIN, or a missing role type, gives NO_VEHICLE.
     */
    suspend fun loadWithoutInternet() {

        Timber.i("Loading app with no internet connection")

        // Update view model state.
        updateSelectedVin()

        // Read after updateSelectedVin, so the selection it has just written is the one used.
        val currentState = _screenState.value

        val selectedVin = currentState.selectedCarRole?.vin

        val selectedRoleType = currentState.selectedCarRole?.carRoleType

        val newState = if(selectedVin.isNullOrEmpty() || selectedRoleType == null) {
            VehicleState.NO_VEHICLE
        } else {
            VehicleState.HAS_VEHICLE
        }

        vehicleStateMutable.emit(newState)

        // Clears the grey loading flag in the displayed car status.
        _screenStateUi.update { it.copy(isLoadingWithGreyContent = false) }

        showContent()
    }

    /**
     * While the status is still a grey refresh, only NO_VEHICLE has an effect: it clears the
     * selection and roles, sets refreshError and empties the cache. Any other state returns
     * without touching vehicleState or showing content. Otherwise the use case's state is emitted
     * and content is shown.
     */
    suspend fun handleVehicleScreenState(screenState: CarStatusModel) {
        updateSelectedVin()

        val staleRefresh = screenState.carStatus.isLoadingWithGreyContent

        val newCarStatusState = screenState.screenState

        if (staleRefresh) {
            // Still loading without a vehicle: clear the selection and the cached car status
            if (newCarStatusState == VehicleState.NO_VEHICLE) {
                _screenState.update {
                    it.copy(
                        appSelectedVin = null,
                        selectedCarRole = null,
                        carRoles = emptyList(),
                        refreshError = true
                    )
                }
                vehiclePollData.emitCachedData(null)
            }
            return
        }

        // Update view model state.
        vehicleStateMutable.emit(newCarStatusState)

        // Show car view.
        showContent()
    }

    /**
     * Returns at once unless the chosen action (honk when isRemoteControlToggle is true, else
     * light flash) is Idle. With index 2 and a COMPLETED result, the sequence is Loading, Enabled,
     * Disabled, Enabled, Disabled, Idle. Each effect step takes 300 ms, so the sequence adds 300 +
     * 1200 + 100 + 300 = 1900 ms to block's own time.
     */
    suspend fun runVehicleCommand(
        index: Int,
        isRemoteControlToggle: Boolean,
        block: suspend () -> VehicleFunctionResponse
    ) {
        val state = if (isRemoteControlToggle) _screenState.value.honkActionState else _screenState.value.lightFlashActionState

        if (state != VehicleStateUi.Idle) {
            Timber.i("Remote Control command ignored. expected state ${VehicleStateUi.Idle.name}, was ${state.name}.")

            return
        }

        // Loading is set immediately, before the delayed effect writes it again, so a second call
        // during the run is rejected by the Idle check.
        _screenState.update {
            if (isRemoteControlToggle) it.copy(honkActionState = VehicleStateUi.Loading) else it.copy(lightFlashActionState = VehicleStateUi.Loading)
        }

        doVehicleCommandEffect(VehicleStateUi.Loading, isRemoteControlToggle)

        val result = block()

        if (result != VehicleFunctionResponse.COMPLETED) {
            Timber.i("Vehicle command NOT completed. Back to idle state.")
        } else {
            // index gives the number of Enabled/Disabled pairs shown. Zero or a negative value
            // shows none.
            repeat(index) {

                doVehicleCommandEffect(VehicleStateUi.Enabled, isRemoteControlToggle)

                doVehicleCommandEffect(VehicleStateUi.Disabled, isRemoteControlToggle)
            }
        }

        delay(100)

        doVehicleCommandEffect(VehicleStateUi.Idle, isRemoteControlToggle)
    }

    /**
     * Waits 100 ms, writes the effect to the honk or light flash state, then holds it for 200 ms
     * so that each step stays visible.
     */
    suspend fun doVehicleCommandEffect(effect: VehicleStateUi, isRemoteControlToggle: Boolean) {
        delay(100)

        _screenState.update {
            if (isRemoteControlToggle)
                it.copy(honkActionState = effect)
            else
                it.copy(lightFlashActionState = effect)
        }

        delay(200)
    }

    /**
     * Sets both flags to true; this class never sets them back.
     */
    suspend fun showContent() {

        appStateRepository.setShowContent(true)

        appStateRepository.setLoadedCarView(true)
    }

    /**
     * Uses the app state's selected role first. If that VIN is null or blank and the stored role's
     * VIN is not, the stored role is written into app state. A VIN that fails isVinValid clears
     * both the VIN and the role in the screen state.
     */
    fun updateSelectedVin() {

        var current = appStateRepository.selectedCarRole?.vin

        // Fall back to the stored car role when no car role is selected.
        if (current.isNullOrBlank() && !selectedCar?.vin.isNullOrBlank()) {
            appStateRepository.selectedCarRole = selectedCar
            current = selectedCar?.vin
        }

        Timber.i("carRoles updateSelectedVin current=$current")

        val selectedVin = if (CarRole.isVinValid(current)) current else null

        _screenState.update {
            if (selectedVin == null) {
                it.copy(appSelectedVin = null, selectedCarRole = null)
            } else {
                // The role is taken from app state, which can differ from the stored role when app
                // state already held a VIN.
                it.copy(
                    appSelectedVin = selectedVin,
                    selectedCarRole = appStateRepository.selectedCarRole
                )
            }
        }
    }

    /**
     * Each null argument keeps the current field. For example, updateLockSwitch(isEnabled = false)
     * changes isEnabled and leaves isOn and isLoading as they were.
     */
    fun updateLockSwitch(isEnabled: Boolean? = null, isLoading: Boolean? = null, isOn: Boolean? = null) {

        _screenState.update {
            val currentSwitchState = it.doorsLockSwitchState

            Timber.i("LOCK_SWITCH: update isLoading=$isLoading isOn=$isOn isEnabled=$isEnabled in $currentSwitchState")

            it.copy(
                doorsLockSwitchState = currentSwitchState.copy(
                    isEnabled = isEnabled ?: currentSwitchState.isEnabled,
                    isOn = isOn ?: currentSwitchState.isOn,
                    isLoading = isLoading ?: currentSwitchState.isLoading
                )
            )
        }
    }
}
