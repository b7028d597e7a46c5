/*
 * Holds one display snapshot of a vehicle, combining fuel and battery sub-statuses, lock and
 * climate results, and vehicle naming. A nested formatter turns its timestamps and model data into
 * display strings using the shared timeFormatter.
 */
package app.vehicle

import app.apiresult.ApiResult
import app.home.HomeClimateState
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.carmodel.FuelType
import eu.normelio.module.myvehicle.carmodel.UnitSetting
import eu.normelio.module.myvehicle.utils.WeightUtil
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class CarStatus(
    val carColor: String?,
    val carModel: String?,
    val propulsionType: String?,
    val isPhevPropulsionType: Boolean,
    val fuelType: FuelType,
    val totalDistance: Double?,
    val isLoadingWithGreyContent: Boolean,
    val batteryStatus: BatteryCarStatus,
    val fuelStatus: FuelCarStatus,
    val doorsLocksStatus: ApiResult<Boolean>,
    val climateControlState: HomeClimateState,
    val vinWithVehicleNames: Map<String, String>,
    val vehicleAddress: String?,
    val somethingIsOpenStatus: Boolean,
    val hasVehicle: Boolean?,
) {
    data class VehicleDataInternal(
        val vehicleAddress: String?,
        val vinWithVehicleNames: Map<String, String>,
        val hasVehicle: Boolean?
    )

    /**
     * Stateless helpers; formatTime returns null for a null time instead of formatting it.
     */
    object CarStatusFormatter {
        fun formatTime(time: ZonedDateTime?): String? {
            return time?.let {
                // Converts to the device's zone before formatting, so a 12:00 UTC instant shows as
                // 13:00 on a device set to UTC+1.
                timeFormatter.format(it.withZoneSameInstant(ZoneId.systemDefault()))
            }
        }

        fun formatWeight(carStatus: CarStatus, weightType: CarInfoModel.WeightType): String? {
            // Any propulsion that is not PHEV is looked up as HEV, and weights are always
            // requested in metric units.
            val carType: CarType = if (carStatus.isPhevPropulsionType)
                CarType.PHEV
            else
                CarType.HEV

            return WeightUtil.getWeight(
                carModelName = carStatus.carModel,
                carType = carType,
                weightType = weightType,
                unitSetting = UnitSetting.METRIC,
            )
        }
    }

    companion object {
        /**
         * The pattern d MMM HH:mm renders, for example, 5 Mar 14:07, with the month abbreviation
         * taken from the default locale.
         */
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM HH:mm")
    }
}
