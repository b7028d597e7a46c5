/*
 * Derives a fuel gauge from raw readings: the fill percentage, an unknown flag and the pill state
 * are each computed from the constructor values unless passed explicitly.
 */
package app.vehicle

import app.home.BatteryState

data class FuelCarStatus(
    val fuelLevel: Float?,
    val fuelAverageConsumption: Float?,
    val fuelAverageConsumptionUnit: String,
    val fuelDistanceRange: Int?,
    val fuelLastUpdated: String?,
    val fuelTankVolume: Int?,
    val fuelPercentage: Float =
        fuelLevel?.let { level ->
            fuelTankVolume?.let {
                (level / it * 100f).coerceAtMost(100f)
            }
        } ?: 0f,
    val isStatusUnknown: Boolean = (
            fuelLevel == null
                    || fuelLevel < 0
                    || fuelAverageConsumption == null
                    || fuelAverageConsumption < 0
                    || fuelTankVolume == null
                    || fuelTankVolume < 0
                    || fuelDistanceRange == null
                    || fuelDistanceRange < 0
            ),
    val fuelPillStatus: BatteryState =
        when {
            // Unknown is checked first: any null or negative level, consumption, tank volume or
            // range yields Unknown whatever the percentage.
            isStatusUnknown -> {
                BatteryState.Unknown
            }
            // The percentage is level over tank volume times 100, capped at 100: 8 of 50 gives 16,
            // which is Low, and 20 of 50 gives 40, which is Normal.
            fuelPercentage <= 17f -> {
                BatteryState.LowThresholdPercentage
            }
            else -> {
                BatteryState.NormalPercentage
            }
        },
)
