/*
 * Holds the values the fuel and battery screen renders, with charging derived from whether the
 * battery state is CHARGING.
 */
package eu.normelio.module.myvehicle.carmodel

data class FuelAndBatteryFragmentUiSnapshot(val timeToFullyChargedMinutes: Int?, val fuel: PercentageInfo, val battery: PercentageInfo, val batteryState: FuelAndBatteryModel.BatteryState, val lowFuelOrRange: Boolean) {
    data class PercentageInfo(val percentage: Int, val message: String, val hidden: Boolean)
    val charging get() = batteryState == FuelAndBatteryModel.BatteryState.CHARGING
}
