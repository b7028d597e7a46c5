/*
 * Copies vehicle data from two backend responses into a FuelAndBatteryModel. The record overload
 * sets timestamps, consumption, ranges, fuel liters and battery level, then derives the fuel
 * percentage and the fully charged flag and remaining charge time. The shadow overload sets only
 * the charging flag and the charger connection, using toChargerConnection to map the backend's
 * connection status onto the model's enum. Order matters inside the record overload, because later
 * steps read values that earlier lines have just stored.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.model.connectivity.vehicledata.RecordResponse
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData
import eu.normelio.model.connectivity.vehicleshadow.VehicleShadowResponseEvs

fun FuelAndBatteryModel.applyToModel(record: RecordResponse?) {

    val fuel = record?.fuel

    // The update time takes both the fuel and electric timestamps for UNKNOWN and PHEV cars, and
    // only the fuel timestamp for HEV cars.
    when(getCarType().value) {
        CarType.UNKNOWN -> {
            updatedTimestamp.set(fuel?.vehicleUpdatedAt, record?.electricStatus?.vehicleUpdatedAt)
        }
        CarType.PHEV -> {
            updatedTimestamp.set(fuel?.vehicleUpdatedAt, record?.electricStatus?.vehicleUpdatedAt)
        }
        CarType.HEV -> {
            updatedTimestamp.set(fuel?.vehicleUpdatedAt)
        }
        else -> {}
    }

    // A missing record makes every safe-call chain below yield null, and each null is passed to
    // setOrUnknown.
    averageFuelUnit setOrUnknown fuel?.averageConsumptionUnit?.value
    averageFuelConsumption setOrUnknown fuel?.averageConsumption?.toDouble()

    fuelRange setOrUnknown fuel?.distanceToEmpty
    electricRange setOrUnknown record?.electricStatus?.distanceToEmptyOnBatteryOnly
    // This reads back the two ranges stored just above, so it must stay after them; for example, a
    // fuel range of 420 and an electric range of 50 give a total of 470.
    totalRange setOrUnknown fuelRange.value!! + electricRange.value!!

    fuelLevelLiters setOrUnknown fuel?.level?.toDouble()
    // resolveFuel reads fuelLevelLiters, so it must run after the liters are stored on the
    // previous line.
    resolveFuel()

    val electricStatus = record?.electricStatus

    // The charge level is clamped to 0..100, so a reading above 100 is shown as 100 and a negative
    // one as 0.
    val vehicleBatteryLevel = electricStatus?.let {
        it.chargeLevel
            .toInt()
            .coerceIn(0, 100)
    }

    batteryChargeLevel setOrUnknown vehicleBatteryLevel

    electricStatus?.run {

        // With no remaining time reported and a level under 98 (for example 60), fullyCharged ends
        // up false and the remaining time is marked unknown.
        if (vehicleBatteryLevel != null && timeToFullyCharged == 0 && vehicleBatteryLevel < 98) {
            fullyCharged setValue (vehicleBatteryLevel == 100)
            timeToFullyChargedMinutes setUnknown true

        } else if (timeToFullyCharged > 0 && vehicleBatteryLevel != null && vehicleBatteryLevel == 100) {
            fullyCharged setValue true
            timeToFullyChargedMinutes setUnknown true
        } else {
            fullyCharged setValue (timeToFullyCharged == 0)
            timeToFullyChargedMinutes setValue timeToFullyCharged
        }

    // Without an electric status, full charge is derived from the battery level alone
    } ?: vehicleBatteryLevel?.let { pr -> fullyCharged setValue (pr == 100) }
}

/**
 * A null receiver and any status not listed here both map to UNKNOWN, and CONNECTED_WITH_OUTPOWER
 * maps to CONNECTED_WITHOUT_POWER.
 */
fun ChargerStatusData.ChargerConnectionStatus?.toChargerConnection() : FuelAndBatteryModel.ChargerConnection {
    return when(this) {
        null -> FuelAndBatteryModel.ChargerConnection.UNKNOWN
        ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_OUTPOWER -> FuelAndBatteryModel.ChargerConnection.CONNECTED_WITHOUT_POWER
        ChargerStatusData.ChargerConnectionStatus.POWER_AVAILABLE_BUT_NOT_ACTIVATED -> FuelAndBatteryModel.ChargerConnection.POWER_AVAILABLE_BUT_NOT_ACTIVATED
        ChargerStatusData.ChargerConnectionStatus.CONNECTED_WITH_POWER -> FuelAndBatteryModel.ChargerConnection.CONNECTED_WITH_POWER
        ChargerStatusData.ChargerConnectionStatus.DISCONNECTED -> FuelAndBatteryModel.ChargerConnection.DISCONNECTED
        else -> FuelAndBatteryModel.ChargerConnection.UNKNOWN
    }
}

fun FuelAndBatteryModel.applyToModel(evs: VehicleShadowResponseEvs) {

    // When the charger data is missing, the comparison is false rather than null, so charging is
    // set to false instead of unknown.
    charging setOrUnknown (evs.chargerStatusData?.chargerState == ChargerStatusData.ChargerState.CHARGN)

    // Because of the safe calls, a missing status passes null to setOrUnknown, and the null branch
    // of toChargerConnection is not reached from here.
    chargerConnection setOrUnknown evs.chargerStatusData?.chargerConnectionStatus?.toChargerConnection()
}
