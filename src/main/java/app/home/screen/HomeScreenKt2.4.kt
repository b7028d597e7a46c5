package app.home.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.permission.PermissionsDisabledReason
import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R
import app.apiresult.ApiResult
import app.home.divider.DividerContent
import app.logging.Logger
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.webview2.InfoMessageBar
import eu.normelio.module.common.navigation.NavRoute
import kotlinx.coroutines.flow.Flow

@Composable
internal fun PermissionsDisabledBanner(reasonFlow: Flow<PermissionsDisabledReason?>, isDismissed: Boolean) {
    // Until the flow first emits, reason is null and the bar stays hidden.
    val reason by reasonFlow.collectAsState(null)
    InfoMessageBar(show = reason != null && !isDismissed) {
        // Any reason other than the two named ones, null included, falls back to the driving
        // message.
        val messageRes = when(reason) {
            PermissionsDisabledReason.BookingNotYetStarted -> R.string.home_permissions_disabled_booking_not_started
            PermissionsDisabledReason.VehicleIsBeingBorrowed -> R.string.home_permissions_disabled_car_is_borrowed
            else -> R.string.home_permissions_disabled_driving
        }
        Text(
            text = stringResource(messageRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            style = AppTypography.Overline,
            color = ColorPalette.Color28,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DividerSection() {
    // Fills the available space so the divider can sit in its centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        DividerContent(
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * Opt-in is needed for combinedClickable on the header.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NonCarHolderScreen(
    viewModel: HomeScreenViewModel,
    isConnected: Boolean?,
    isConnectedToInternet: ApiResult<Boolean>,
    helpAndSupportResult: ApiResult<HelpAndSupport>,
    onboardingShareACarUrlResult: ApiResult<String>,
    onboardingTestDriveUrlResult: ApiResult<String>,
    toShowScreenOverlay: (titleResId: Int, url: String?, overlayContent: (@Composable ColumnScope.() -> Unit)?) -> Unit,
    refreshFirebaseDbUrls: (ApiResult<HelpAndSupport>) -> Unit,
    onConnectionChanged: (Boolean) -> Unit,
) {
    // Restarts whenever isConnected or helpAndSupportResult changes. A null isConnected means the
    // state is not known yet, so nothing is reported or refreshed.
    LaunchedEffect(isConnected, helpAndSupportResult) {
        isConnected?.let { connected ->
            Logger.log("Card WEB network changed isConnected=$isConnectedToInternet -> internet=${if (connected) "" else "NOT "}AVAILABLE")
            onConnectionChanged(connected)
            // URLs are refreshed only while connected, with the help result current at launch.
            if (connected) {
                Logger.log("Card WEB refreshFirebaseDbUrls onboarding shareACar=$onboardingShareACarUrlResult testDrive=$onboardingTestDriveUrlResult")
                refreshFirebaseDbUrls(helpAndSupportResult)
            }
        }
    }

    //region Screen
    val isConnectedMutableState = remember { mutableStateOf(isConnectedToInternet) }
    // The overlay lambdas below are handed to toShowScreenOverlay on each click and keep what they
    // captured then; copying every new isConnectedToInternet into this remembered holder lets an
    // open overlay follow later connectivity changes. The copy runs after composition, so it lands
    // one frame after the parameter changes.
    LaunchedEffect(isConnectedToInternet) {
        isConnectedMutableState.value = isConnectedToInternet
    }

    Column(
        modifier = Modifier
            .padding(top = 12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region Header
        val headerTitle: String = stringResource(id = R.string.home_nocar_title)
        // Remembered so the same source survives recomposition. With indication set to null,
        // presses show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = headerTitle,
            modifier = Modifier
                .padding(start = 16.dp, end = 5.dp)
                // A plain tap does nothing; a long or double press opens the settings
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { },
                    onLongClick = { viewModel.navigationManager.navigateTo(NavRoute.Settings) },
                    onDoubleClick = { viewModel.navigationManager.navigateTo(NavRoute.Settings) }
                ),
            style = AppTypography.Headline
        )
        //endregion

        Spacer(modifier = Modifier.height(16.dp))

        OnboardingCard(
            overline = R.string.home_content_card_non_car_holder_car_sharing_overline,
            title = R.string.home_content_card_non_car_holder_car_sharing_title,
            button = R.string.home_content_card_non_car_holder_car_sharing_button,
            background = ColorPalette.Color12,
            accent = ColorPalette.Color11,
            icon = R.drawable.ic_smile,
            onClick = {
                toShowScreenOverlay(R.string.web_link_car_sharing_title, null,

                    ) {
                    // Reading the state inside derivedStateOf makes this overlay recompose
                    // whenever the holder changes, even though the lambda itself was captured
                    // earlier.
                    val isConnectedState by remember { derivedStateOf { isConnectedMutableState.value } }

                    if (isConnectedState.isOK) {
                        // Reached only while online. An Exception result is shown as no internet,
                        // and NotOK as a generic error.
                        when (onboardingShareACarUrlResult) {
                            is ApiResult.OK -> {
                                WebView(
                                    url = onboardingShareACarUrlResult.unwrap()
                                )
                            }

                            is ApiResult.Exception -> {
                                NoInternetView()
                            }

                            is ApiResult.NotOK -> {
                                ErrorState(
                                    onRetry = { },
                                )
                            }
                        }
                    } else {
                        NoInternetView()
                    }
                }
            }
        )
        OnboardingCard(
            overline = R.string.home_content_card_non_car_holder_test_drive_overline,
            title = R.string.home_content_card_non_car_holder_test_drive_title,
            button = R.string.home_content_card_non_car_holder_test_drive_button,
            background = ColorPalette.Color14,
            accent = ColorPalette.Color13,
            icon = R.drawable.ic_normelio_style,
            onClick = {
                toShowScreenOverlay(R.string.web_link_test_drive_title, null,
                    ) {
                    val isConnectedState by remember { derivedStateOf { isConnectedMutableState.value } }

                    if (isConnectedState.isOK) {
                        // These live inside the online branch, so going offline and back online
                        // forgets them and starts again with no error and a zero retry key.
                        var isError by remember { mutableStateOf(false) }
                        var retryKey by remember { mutableStateOf(0) }

                        when {
                            // Set by onReceivedError. The retry clears it before bumping the key,
                            // so the WebPage branch composes again with a new instance.
                            isError -> {
                                ErrorState(
                                    onRetry = {
                                        isError = false
                                        retryKey++
                                    }
                                )
                            }
                            else -> {
                                when (onboardingTestDriveUrlResult) {
                                    is ApiResult.OK -> {
                                        // Bumping retryKey drops the old WebPage and builds a new
                                        // one, so a retry starts a fresh load instead of reusing
                                        // the failed view.
                                        key(retryKey) {
                                            WebPage(
                                                url = onboardingTestDriveUrlResult.unwrap()!!,
                                                onPageFinished = { },
                                                onReceivedError = {
                                                    isError = true
                                                },
                                                onScrolled = { }
                                            )
                                        }
                                    }

                                    is ApiResult.Exception -> {
                                        NoInternetView()
                                    }

                                    is ApiResult.NotOK -> {
                                        ErrorState(
                                            onRetry = { },
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        NoInternetView()
                    }
                }
            }
        )
        //endregion

        Spacer(modifier = Modifier.height(32.dp))
    }
}
