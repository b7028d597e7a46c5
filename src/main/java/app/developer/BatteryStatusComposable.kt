/*
 * Composable wrapper that draws the given BatteryStatus by passing it to
 * DeveloperSettingsScreen.renderBatteryStatus when invoked.
 */
package app.developer

import androidx.compose.runtime.Composable
import eu.normelio.module.vehicle.model.BatteryStatus

class BatteryStatusComposable(
    private val status: BatteryStatus
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DeveloperSettingsScreen.renderBatteryStatus(status)
    }
}
