/*
 * Builds the fuel status top-bar content from the home screen view model's screen state. It shows
 * a banner when a last-updated time exists and logs the raw fuel values. It then shows either an
 * unknown-status banner with a placeholder screen or the fuel details.
 */
package app.home.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.webview2.BannerText
import app.webview2.FuelStatusUnknownScreen
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R

object FuelStatusComposables {
    val fuelStatusTopBarContent: @Composable ColumnScope.() -> Unit = {
        val homeScreenViewModel: HomeScreenViewModel = hiltViewModel()
        val fuelStatus1 = homeScreenViewModel.screenState.collectAsState().value.fuelStatus
        val fuelLastUpdated = fuelStatus1.fuelLastUpdated
        if (fuelLastUpdated != null) {
            BannerText(stringResource(R.string.status_last_updated, fuelLastUpdated), centered = true)
            Spacer(Modifier.height(24.dp))
        }
        val fuelDistanceRange = fuelStatus1.fuelDistanceRange
        nz.Logger2.log("fuelTankVolume=${fuelStatus1.fuelTankVolume}, fuelLevel=${fuelStatus1.fuelLevel} \"fuelPillPercentage=${fuelStatus1.fuelPercentage}, fuelDistanceRange=$fuelDistanceRange")
        if (fuelStatus1.isStatusUnknown) {
            // When the timestamp is set and the status is unknown, both the dated banner and this
            // unknown banner appear.
            BannerText(stringResource(R.string.status_last_updated_unknown), centered = true)
            FuelStatusUnknownScreen(R.drawable.ic_no_fuel_1)
        } else {
            // Missing values are displayed as zero: a null range is formatted as 0 and a null
            // average consumption as 0.0.
            FuelDetails(
                fuelStatus1.fuelPercentage,
                stringResource(R.string.fuel_range_value, fuelDistanceRange ?: 0),
                stringResource(R.string.fuel_average_consumption_value, fuelStatus1.fuelAverageConsumption ?: 0.0f),
                fuelStatus1.fuelPillStatus
            )
        }
    }
}
