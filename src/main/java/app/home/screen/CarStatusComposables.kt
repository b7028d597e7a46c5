/*
 * Builds the car status top-bar content from the home screen view model's screen state and
 * help-and-support data. It shows a last-updated banner when a battery timestamp exists, then
 * either an unknown-status screen or a battery pill. The battery pill gets an action that sets a
 * remembered flag. While that flag is true, the car guide is shown with an action that clears the
 * flag.
 */
package app.home.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.apiresult.ApiResult
import app.webview2.BannerText
import app.webview2.BatteryStatusUnknownScreen
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R
import java.util.Locale

object CarStatusComposables {
    /**
     * The lambda runs in a ColumnScope, so each banner, spacer and status view is stacked
     * vertically in the order it is called.
     */
    val carStatusTopBarContent: @Composable ColumnScope.() -> Unit = {
        val homeScreenViewModel: HomeScreenViewModel = hiltViewModel()
        val screenState = homeScreenViewModel.screenState.collectAsState()
        val helpAndSupport = homeScreenViewModel.helpAndSupportFlow.collectAsState(ApiResult.NullValue)
        val displayLanguage = Locale.getDefault()
            .toLanguageTag()
        val languageKey = displayLanguage.lowercase(Locale.ROOT).substringBefore("-")
        var carGuideUrl = helpAndSupport.value.getOrNull()?.carGuideUrl?.get("default")
            ?: "https://www.vehicle-brand.example/en/help/car-guide#app"
        val showCarGuide = remember { mutableStateOf(false) }
        if (showCarGuide.value) {
            // Prefer the car guide URL for the device language when one is available
            val localizedUrl = helpAndSupport.value.getOrNull()?.carGuideUrl?.get(languageKey)
            // The key is the language part of the locale tag. For example, a default locale of
            // pt-BR gives "pt", so an entry under "pt" replaces the default URL. With no such
            // entry, the "default" entry or the fixed fallback stays.
            if (localizedUrl != null) {
                carGuideUrl = localizedUrl
            }
            // Keying remember on the state object keeps one action instance across recompositions,
            // and the same is done for the battery pill action below.
            showCarGuide(carGuideUrl, remember(showCarGuide) { SetStateFalseAction(showCarGuide) })
        }
        val batteryStatus = screenState.value.batteryStatus
        val batteryLastUpdated = batteryStatus.batteryLastUpdated
        if (batteryLastUpdated != null) {
            // The spacer is added only together with the banner, so no gap is left when the
            // timestamp is null.
            BannerText(stringResource(R.string.status_last_updated, batteryLastUpdated), centered = true)
            Spacer(Modifier.height(24.dp))
        }
        nz.Logger2.log("Battery chargeLevel=${batteryStatus.chargeLevel}, chargerStatus=${batteryStatus.chargerStatus}, distanceRange=${batteryStatus.chargeDistanceRange}")
        if (batteryStatus.isStatusUnknown) {
            // An unknown status replaces the whole battery pill, so the pill's action is not
            // available and the car guide cannot be opened from here.
            BatteryStatusUnknownScreen(R.drawable.ic_no_power)
        } else {
            BatteryPill(
                batteryStatus.batteryPillStatus,
                batteryStatus.batteryPillPercentage,
                batteryStatus.chargeLevel,
                batteryStatus.chargeDistanceRange,
                batteryStatus.detailLabelResId,
                batteryStatus.chargerValueResId,
                remember(showCarGuide) { SetStateTrueAction(showCarGuide) }
            )
        }
    }
}
