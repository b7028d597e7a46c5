/*
 * Keeps track of the selected car and exposes it to Koin. `setCurrentCar` is reached through
 * `restart`, the `currentCar` setter or its overloads. It syncs the VIN to `CoreCarManager`,
 * updates permissions, builds a `CarModel` from the shared `RootModel`, loads Koin definitions for
 * the model and its sub-models, publishes the VIN and starts the backend poller. A summary of the
 * active car is cached and rebuilt on demand. `activeCarModel` must be set by a first selection
 * before it is read.
 */
package eu.normelio.module.myvehicle

import eu.normelio.module.log.logInfo
import eu.normelio.module.myvehicle.backend.BackendPoller
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.CarModel
import eu.normelio.module.myvehicle.carmodel.CarSharingCarModel
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.carmodel.ClimateModel
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.DoorsAndWindowsModel
import eu.normelio.module.myvehicle.carmodel.FuelAndBatteryModel
import eu.normelio.module.myvehicle.carmodel.OtaModel
import eu.normelio.module.myvehicle.carmodel.RootModel
import eu.normelio.module.myvehicle.carmodel.WarningsModel
import eu.normelio.module.myvehicle.carmodel.carModelOf
import eu.normelio.module.myvehicle.carmodel.getCarType
import eu.normelio.module.permissions.api.permissionsService
import eu.normelio.module.shortcuts.model.ShortcutsModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Copies the current values at call time, so later changes in the model are not reflected in the
 * returned info.
 */
fun activeVehiclesInfoOf(carModel: CarModel): ActiveVehiclesInfo =
    ActiveVehiclesInfo(
        carModel.vin.value,
        carModel.carInfoModel.name.value,
        carModel.getCarType().value,
        carModel.carInfoModel.carBodyColor.value,
        carModel.role.value,
    )

/** Active car around which the app is centered. Holds the selected car's model and makes it
 * available centrally as Koin dependency.
 */
class MyCarComponent : KoinComponent {

    val coreCarManager: CoreCarManager by inject()

    val vin: StateFlow<String?> get() = _vin
    private val _vin = MutableStateFlow<String?>(null)

    // Reading it before the first `setCurrentCar` throws `UninitializedPropertyAccessException`.
    lateinit var activeCarModel: CarModel

    private var activeVehiclesInfo: ActiveVehiclesInfo? = null

    // Returns the cached info if present. Otherwise it returns null when no VIN is selected, or
    // builds the info from the active model and caches it. For example, selecting "V1" without
    // info leaves the cache null, so the first call here builds it.
    fun activeVehiclesInfo(): ActiveVehiclesInfo? {
        if (activeVehiclesInfo != null) return activeVehiclesInfo
        return if (_vin.value == null) {
            null
        } else {
            activeVehiclesInfo =
                activeVehiclesInfoOf(activeCarModel)
            activeVehiclesInfo
        }
    }

    private fun loadCarKoinModelModule(carModel: CarModel) {
        // definitions override those registered for a previously selected car
        val carModule = module {
            single<CarModel> { carModel }
            single<OtaModel> { carModel.otaModel }
            single<ClimateModel> { carModel.climateModel }
            single<WarningsModel> { carModel.warningsModel }
            single<CarInfoModel> { carModel.carInfoModel }
            single<DoorsAndWindowsModel> { carModel.doorsAndWindowsModel }
            single<FuelAndBatteryModel> { carModel.fuelAndBatteryModel }
            // The car type value is captured once, when this definition is first resolved.
            single<CarType> { carModel.carInfoModel.carType.value }
            single<CarSharingCarModel> { carModel.carSharingModel }
            single<ShortcutsModel> { carModel.shortcutsModel }
            single<DelegatedDriverModel> { carModel.delegatedDriverModel }
        }

        loadKoinModules(carModule)
    }

    // Uses the VIN the core manager already holds. If that car is already selected, the selection
    // is skipped, but the available cars are still updated.
    fun restart() {
        logInfo { "Starting MyCar against ${coreCarManager.vin}" }
        setCurrentCar(coreCarManager.vin)

        val availableCarsService: AvailableCarsService by inject()
        availableCarsService.update()
    }

    /** The selected car's info; assigning it selects that car, and null selects none. */
    var currentCar: ActiveVehiclesInfo? = null
        // Renamed for the JVM to avoid a clash with the `setCurrentCar(ActiveVehiclesInfo)`
        // function.
        @JvmName("assignCurrentCar")
        set(value) {
            // The field is stored even when `setCurrentCar` returns early because the VIN is
            // unchanged.
            field = value
            setCurrentCar(value?.vin, value)
        }

    fun setCurrentCar(activeVehiclesInfo: ActiveVehiclesInfo) =
        setCurrentCar(activeVehiclesInfo.vin, activeVehiclesInfo)

    /** Names the selected car: its car info's name, which the main view and car info show. */
    fun setCurrentCarName(carName: String): Boolean {
        // Throws if no car has been selected yet. Otherwise it always returns true.
        activeCarModel.carInfoModel.name.value = carName
        return true
    }

    // Returns null when nothing changes; otherwise it returns the poller's job. The first call
    // always builds a model, even for a null VIN, because `activeCarModel` is still uninitialized.
    // A repeated call with the same VIN returns null.
    fun setCurrentCar(vin: String?, activeVehiclesInfo: ActiveVehiclesInfo? = null): Job? {
        // don't recreate the instance if no new car is being selected
        if (::activeCarModel.isInitialized && _vin.value == vin) {
            logInfo(MyCarTags.CAR_SELECTION) { "Car $vin already selected" }
            return null
        }

        // keep the core car manager in sync with the selected vin
        if (coreCarManager.vin != vin) {
            coreCarManager.setVin(vin)
        }

        // permissions are updated before the car model is created
        permissionsService.update()
        val rootModel: RootModel by inject()
        // Replaces the previous car's model. The injected `RootModel` is shared across all
        // selections.
        activeCarModel = carModelOf(vin, rootModel, activeVehiclesInfo)

        // Loaded before the VIN is published, so code reacting to the new VIN already resolves
        // this car's models from Koin.
        loadCarKoinModelModule(activeCarModel)

        _vin.value = vin
        // Replaces the cache, possibly with null, so `activeVehiclesInfo()` rebuilds from the new
        // model.
        this.activeVehiclesInfo = activeVehiclesInfo

        logInfo(MyCarTags.CAR_SELECTION) { "Car $vin selected" }

        val backendPoller: BackendPoller by inject()
        return backendPoller.componentStarted()
    }

}
