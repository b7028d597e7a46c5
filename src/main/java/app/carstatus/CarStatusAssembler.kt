/*
 * Turns one snapshot of polled vehicle data into the CarStatus the home screen shows. build reads
 * the vehicle details, record bundle, shadow and permissions results and derives several values
 * from them: the loading flag, model name, fuel type, battery and fuel summaries, door lock state,
 * climate state, and whether open parts need attention. It then packs these with the address,
 * names and vehicle flag from vehicleData. The class keeps no mutable state beyond its constructor
 * arguments.
 */
package app.carstatus

import app.apiresult.ApiResult
import app.home.HomeClimateState
import app.vehicle.BatteryCarStatus
import app.vehicle.CarStatus
import app.vehicle.DoorLocksStatusMapper
import app.vehicle.FuelCarStatus
import app.vehicle.LockedStatusPredicate
import app.vehicle.state.VehicleRecordData
import app.vehicle.state.VehicleShadowData
import com.normelio.app.crisp.data.permission.PermissionsData
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseVls
import eu.normelio.model.connectivity.vehicleshadow.allDoorOpenStatuses
import eu.normelio.model.connectivity.vehicleshadow.allWindowStatuses
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.FuelType
import nz.Logger2

class CarStatusAssembler(
    private val vehicleData: CarStatus.VehicleDataInternal,
    private val vehicleDetailsResult: ApiResult<GetVehicleResponse>,
    private val vehicleRecordBundle: VehicleRecordData,
    private val vehicleShadow: VehicleShadowData,
    private val permissionsResult: ApiResult<PermissionsData>,
) {
    fun build(): CarStatus {
        val vehicleResponse = vehicleDetailsResult.getOrNull()
        val permissions = permissionsResult.getOrNull()

        // Any permissions result that yields no data counts as missing and keeps the status
        // loading.
        val arePermissionsMissing = permissions == null
        val isVehicleDetailsEmpty = vehicleDetailsResult is ApiResult.Empty
        val isVehicleRecordEmpty = vehicleRecordBundle.vehicleRecord is ApiResult.Empty
        val isVehicleShadowEmpty = vehicleShadow.vehicleShadow is ApiResult.Empty

        // A source counts as arrived once its result is anything other than Empty, even if that
        // result carries no data.
        val isLoading = isVehicleDetailsEmpty
                || isVehicleRecordEmpty
                || isVehicleShadowEmpty
                || arePermissionsMissing

        val color = vehicleResponse?.color

        // Takes the first pair whose first item occurs in the model name. With no match or no
        // details it falls back to the last pair's second item, so an unlisted name still yields a
        // model.
        val carModel =
            CarInfoModel.carModelNameToPostfixCarName.firstOrNull { postfixCarName ->
                vehicleResponse?.carModelName?.contains(postfixCarName.first) == true
            }?.second ?: CarInfoModel.carModelNameToPostfixCarName.last().second

        val propulsionType = vehicleResponse?.propulsionType
        // This is an exact string comparison, so any other spelling or letter case gives false.
        val isPHEV = vehicleResponse?.propulsionType == "Plugin Hybrid Electric Vehicle"

        val fuelTankVolume = vehicleResponse?.fuelTankVolume
        val hasFuelTankVolume = fuelTankVolume?.isNotEmpty() == true
        // Only a non-empty tank volume decides the fuel type; the propulsion type is not consulted
        // here.
        val fuelType = if (hasFuelTankVolume) {
            FuelType.PETROL_PLUGIN_HYBRID
        } else {
            FuelType.UNKNOWN
        }

        val odometer = vehicleRecordBundle.validVehicleRecord?.odometer?.odometerKm

        val chargeLevel = vehicleRecordBundle.chargeLevel
        val chargeStatus = vehicleShadow.chargerConnectionStatus
        val chargeDistanceToEmpty = vehicleRecordBundle.chargeDistanceRange
        val chargeTimeRemaining = vehicleRecordBundle.timeToFullyCharged
        val chargeLastUpdated = CarStatus.CarStatusFormatter.formatTime(vehicleRecordBundle.chargerUpdatedAt)

        val batteryCarStatus = BatteryCarStatus(
            chargeLevel,
            chargeStatus,
            chargeDistanceToEmpty,
            chargeTimeRemaining,
            chargeLastUpdated
        )

        // The shadow result goes through the door lock mapper and then the locked predicate. The
        // value stays an ApiResult, so the outcome of the shadow fetch carries through to
        // CarStatus.
        val doorsLockStatus = vehicleShadow.vehicleShadow
            .map(mapper = DoorLocksStatusMapper(vehicleShadow))
            .map(mapper = LockedStatusPredicate)

        val fuelPercentage = vehicleRecordBundle.fuelLevel
        val fuelAverageConsumption = vehicleRecordBundle.fuelAverageConsumption
        val fuelDistanceToEmpty = vehicleRecordBundle.fuelDistanceRange
        val fuelLastUpdated = CarStatus.CarStatusFormatter.formatTime(vehicleRecordBundle.fuelUpdatedAt)

        // Every "L" is removed and the rest is parsed: "45L" gives 45. "45 L" leaves "45 ", which
        // fails to parse, is logged and gives null, as any decimal would.
        val tankCapacity = fuelTankVolume
            ?.let {
                try {
                    it.replace("L", "").toInt()
                } catch (ex: NumberFormatException) {
                    Logger2.d(ex, "Fuel Tank Volume parsing fail.")
                    null
                }
            }

        // A missing unit becomes an empty string, so FuelCarStatus never receives null here.
        val fuelAverageConsumptionUnit = vehicleRecordBundle.fuelAverageConsumptionUnit.orEmpty()

        val fuelCarStatus = FuelCarStatus(
            fuelPercentage,
            fuelAverageConsumption,
            fuelAverageConsumptionUnit,
            fuelDistanceToEmpty,
            fuelLastUpdated,
            tankCapacity
        )

        val localizedDropdownText = vehicleData.vinWithVehicleNames
        val vehicleRecord = vehicleRecordBundle.vehicleRecord.getOrNull()

        val preclimateActive = vehicleShadow.validVehicleShadow?.climateVehicleStatus?.preclimateActive
        // Only these three connection states count as connected; any other state, including null,
        // does not.
        val isChargerConnected = chargeStatus == ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER
                || chargeStatus == ChargerStatusData.ChargerConnectionStatus.INIT
                || chargeStatus == ChargerStatusData.ChargerConnectionStatus.POWER_AVAILABLE_BUT_NOT_ACTIVATED

        // Branch order matters, because active preclimate wins before any availability check. For
        // example, a hybrid with preclimate false and no fuel data reads level 0, which is below
        // 0.17, so the state is UNAVAILABLE; with level 0.5 it reaches INACTIVE. A null
        // preclimateActive matches no branch and ends UNAVAILABLE.
        val climateControlState = when {
            vehicleResponse == null -> HomeClimateState.UNAVAILABLE
            vehicleResponse.propulsionType == "Plugin Hybrid Electric Vehicle" && preclimateActive == true -> HomeClimateState.ACTIVE_PHEV
            // Any vehicle that is not a plug-in hybrid and has active preclimate reads as
            // ACTIVE_HEV, including an unknown propulsion type.
            preclimateActive == true -> HomeClimateState.ACTIVE_HEV
            vehicleResponse.propulsionType == "Hybrid Electric Vehicle"
                    && preclimateActive == false
                    && (vehicleRecord?.fuel?.level ?: 0f) < 0.17f -> HomeClimateState.UNAVAILABLE
            vehicleResponse.propulsionType == "Plugin Hybrid Electric Vehicle"
                    && preclimateActive == false
                    && !isChargerConnected -> HomeClimateState.UNAVAILABLE
            preclimateActive == false -> HomeClimateState.INACTIVE
            else -> HomeClimateState.UNAVAILABLE
        }

        val vehicleLockStatus = vehicleShadow.validVehicleShadow?.vehicleLockStatus
        // Set only when the locking state is known and any door, the trunk, a window,
        // the sunroof or the hood is open or in an unknown state
        val shouldHandleLockStatus = vehicleLockStatus != null
                && vehicleLockStatus.centralLockingStatus != VehicleShadowResponseVls.CentralLockingStatus.UNSPECIFIED
                && (vehicleLockStatus.allDoorOpenStatuses().any {
                    // UNKNOWN counts as open for doors, trunk, windows and hood, while for the
                    // sunroof NO_INFO plays that role.
                    it == VehicleShadowResponseVls.DoorOpenStatus.OPEN
                            || it == VehicleShadowResponseVls.DoorOpenStatus.UNKNOWN
                }
                || vehicleLockStatus.trunkOpenStatus == VehicleShadowResponseVls.TrunkOpenStatus.OPEN
                || vehicleLockStatus.trunkOpenStatus == VehicleShadowResponseVls.TrunkOpenStatus.UNKNOWN
                || vehicleLockStatus.allWindowStatuses().any {
                    it == VehicleShadowResponseVls.WindowStatus.OPEN
                            || it == VehicleShadowResponseVls.WindowStatus.UNKNOWN
                }
                || vehicleLockStatus.sunroofOpenStatus == VehicleShadowResponseVls.SunroofOpenStatus.OPEN
                || vehicleLockStatus.sunroofOpenStatus == VehicleShadowResponseVls.SunroofOpenStatus.NO_INFO
                || vehicleLockStatus.engineHoodStatus == VehicleShadowResponseVls.EngineHoodStatus.OPEN
                || vehicleLockStatus.engineHoodStatus == VehicleShadowResponseVls.EngineHoodStatus.UNKNOWN)

        // The arguments are positional, so their order must match the CarStatus constructor.
        return CarStatus(
            color,
            carModel,
            propulsionType,
            isPHEV,
            fuelType,
            odometer,
            isLoading,
            batteryCarStatus,
            fuelCarStatus,
            doorsLockStatus,
            climateControlState,
            localizedDropdownText,
            vehicleData.vehicleAddress,
            shouldHandleLockStatus,
            vehicleData.hasVehicle
        )
    }
}
