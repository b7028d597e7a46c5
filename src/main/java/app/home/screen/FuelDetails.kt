package app.home.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.drawer.ScreenWithBackButton
import app.home.BatteryState

import com.normelio.prod.normelio_app_android.R

/**
 * The fuel level as a bar (red when the pill is low) with the range and average consumption
 * texts under it.
 */
@Composable
fun FuelDetails(
    fuelPercentage: Float,
    rangeText: String,
    averageConsumptionText: String,
    pillStatus: BatteryState,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        LinearProgressIndicator(
            progress = (fuelPercentage / 100f).coerceIn(0f, 1f),
            modifier = Modifier.fillMaxWidth(),
            color = if (pillStatus == BatteryState.LowThresholdPercentage) Color.Red else Color.White,
        )
        Spacer(Modifier.height(16.dp))
        Text(rangeText)
        Text(averageConsumptionText)
    }
}

/** The fuel screen: a back bar titled fuel over the fuel status of the selected car. */
@Composable
fun FuelTitleScreen(onBack: () -> Unit) {
    ScreenWithBackButton(R.string.fuel_title, onBack, FuelStatusComposables.fuelStatusTopBarContent)
}
