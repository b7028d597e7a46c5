/*
 * Checks the battery and fuel pills' status and percentage as computed from BatteryCarStatus and
 * FuelCarStatus, with every other constructor argument fixed.
 */
package app.vehicle

import app.home.BatteryState
import eu.normelio.model.connectivity.vehicleshadow.ChargerStatusData.ChargerConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** V1/V6: the home screen's battery and fuel pills, as the car's status gives them. */
class StatusPillTest {

    /**
     * The third argument is fixed at 40 and the last at null; only level, charger and minutes to
     * full vary.
     */
    private fun battery(level: Float?, charger: ChargerConnectionStatus?, minutesToFull: Int = 0) =
        BatteryCarStatus(level, charger, 40, minutesToFull, null)

    /**
     * The tank defaults to 50, so a level is a share of 50.
     */
    private fun fuel(level: Float?, tank: Int? = 50) = FuelCarStatus(level, 6.1f, "l/100km", 400, null, tank)

    @Test
    fun batteryPillFollowsChargerAndLevel() {
        // Charging with power shows Charging, and the next line shows the percentage reading 100
        // at a level of 60.
        assertEquals(BatteryState.Charging, battery(60f, ChargerConnectionStatus.CONNECTED_WITH_POWER, 90).batteryPillStatus)
        assertEquals(100f, battery(60f, ChargerConnectionStatus.CONNECTED_WITH_POWER, 90).batteryPillPercentage)
        assertEquals(BatteryState.FullyCharged, battery(98f, ChargerConnectionStatus.CONNECTED_WITH_POWER).batteryPillStatus)
        assertEquals(BatteryState.NotCharging, battery(60f, ChargerConnectionStatus.POWER_AVAILABLE_BUT_NOT_ACTIVATED, 30).batteryPillStatus)
        assertEquals(BatteryState.NotCharging, battery(60f, ChargerConnectionStatus.CONNECTED_WITH_OUTPOWER).batteryPillStatus)
        // 17 is still low and 18 is normal, so the low threshold includes 17.
        assertEquals(BatteryState.LowThresholdPercentage, battery(17f, ChargerConnectionStatus.DISCONNECTED).batteryPillStatus)
        assertEquals(BatteryState.NormalPercentage, battery(18f, ChargerConnectionStatus.DISCONNECTED).batteryPillStatus)
        assertEquals(BatteryState.Unknown, battery(null, ChargerConnectionStatus.DISCONNECTED).batteryPillStatus)
        // A null charger status gives Unknown even with a known level.
        assertEquals(BatteryState.Unknown, battery(50f, null).batteryPillStatus)
    }

    @Test
    fun fuelPillIsLowAtOrUnderSeventeenPercentOfTheTank() {
        // 8.5 of a 50 tank is exactly 17% and reads low; 9 is 18% and reads normal.
        assertEquals(BatteryState.LowThresholdPercentage, fuel(8.5f).fuelPillStatus)
        assertEquals(BatteryState.NormalPercentage, fuel(9f).fuelPillStatus)
        // 60 in a 50 tank would be 120%; the percentage reads 100.
        assertEquals(100f, fuel(60f).fuelPercentage)
        assertEquals(BatteryState.Unknown, fuel(30f, tank = null).fuelPillStatus)
        // A missing tank size or a negative level gives Unknown.
        assertEquals(BatteryState.Unknown, fuel(-1f).fuelPillStatus)
    }
}
