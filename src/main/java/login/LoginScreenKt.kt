/*
 * Draws the login landing screen: a background image, an optional downtime banner, the logo and
 * the login and create-account buttons, all inside an error bottom sheet. The account state from
 * the view model's repository drives the two button spinners, the two sign-out dialogs and showing
 * the error sheet after a failed login. Downtime information is collected as a Resource that
 * starts at Loading, and the banner shows only after a Success whose data has show set, until the
 * user closes it. Both buttons pass the current Activity to the view model, and the Connecting
 * state that follows turns on the matching spinner.
 */
package login

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.normelio.app.crisp.data.account.impl.AccountState
import com.normelio.app.crisp.data.account.impl.ConnectFlow
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import com.normelio.app.crisp.ui.login.LoginViewModel
import com.normelio.prod.normelio_app_android.R
import app.drawer.ErrorBottomSheet
import app.drawer.ErrorBottomSheetModel
import components.MessageDialog
import components.PrimaryButton
import components.SecondaryButton
import insets.insetsPadding
import java.util.Locale
import kotlinx.coroutines.launch
import result.Resource
import theme.BannerBackground
import theme.ErrorIconTint
import theme.appTypography
import theme.bannerMessage
import theme.bannerTitle
import theme.landingSubtitle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScreen() {
    // Hilt gives back the same view model for the current ViewModelStoreOwner, so its flows and
    // topInset outlive recompositions.
    val viewModel = hiltViewModel<LoginViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // Starts as Resource.Loading, so until the flow emits, dataOrNull gives nothing and the banner
    // stays hidden.
    val downtime = viewModel.downtime.collectAsState(Resource.Loading)
    val downtimeState = downtime.value
    val downtimeDialog = remember { mutableStateOf(false) }
    // Keyed on the collected value, so it runs again on each new emission. Only a Success changes
    // the flag, so Loading or another state keeps the last decision. A Success with null data sets
    // it to false.
    LaunchedEffect(downtimeState) {
        if (downtime.value is Resource.Success<*>) {
            downtimeDialog.value = downtime.value.dataOrNull()?.show ?: false
        }
    }
    // Filled by onSizeChanged on the Box below and used to clip the background drawing. Until the
    // Box is first measured it is IntSize.Zero, so the clip has a height of 0.
    val constraints = remember { mutableStateOf(IntSize.Zero) }
    // Both spinner flags are written straight from the when block during composition, not from
    // effects, so they follow every recomposition.
    val isLoginLoading = remember { mutableStateOf(false) }
    val isCreateAccountLoading = remember { mutableStateOf(false) }
    val userInitiatedSignOutDialog = remember { mutableStateOf(false) }
    val multiDeviceSignOutDialog = remember { mutableStateOf(false) }
    // HalfExpanded is both skipped and refused in confirmValueChange, so the sheet only moves
    // between Hidden and Expanded.
    val loginErrorSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true,
        )
    // The composition must be hosted by an Activity, or this cast throws. The Activity is passed
    // to login and createAccount.
    val activity = LocalContext.current as Activity
    // collectAsState without an initial value reads the StateFlow's current value, so state is
    // never missing on the first frame.
    val loginState = viewModel.accountRepository.accountState.collectAsState()
    val state = loginState.value

    // Converts the navigation bar's bottom inset from pixels to dp with the current density, so
    // the sheet sits above that bar.
    val bottomPadding = with(LocalDensity.current) { LocalWindowInsets.current.navigationBars.bottom.toDp() }

    when (state) {
        is AccountState.Disconnected -> {
            // Both flags are derived again from the state each time the state changes, and they need
            // initiatedByUser to be false. multiDeviceSignOut picks which one is set, so at most
            // one dialog shows.
            LaunchedEffect(state) {
                userInitiatedSignOutDialog.value = !state.initiatedByUser && !state.multiDeviceSignOut
                multiDeviceSignOutDialog.value = !state.initiatedByUser && state.multiDeviceSignOut
            }
            // Keyed on loginFailed, so the sheet is shown when the flag turns true. Later
            // recompositions with the same value do not show it again, and show suspends inside
            // the effect's coroutine.
            LaunchedEffect(state.loginFailed) {
                if (state.loginFailed) loginErrorSheetState.show()
            }
            // Any disconnect ends a login or create-account attempt, so both spinners go off.
            isLoginLoading.value = false
            isCreateAccountLoading.value = false
        }

        is AccountState.Connecting -> {
            // Each flow touches only its own flag. For example, LOGIN sets the login spinner and
            // leaves the create-account flag as it was. REFRESH_TOKEN only clears the
            // create-account flag, and other flows change nothing.
            when (state.connectFlow) {
                ConnectFlow.LOGIN -> {
                    isLoginLoading.value = true
                }

                ConnectFlow.CREATE_ACCOUNT -> {
                    isCreateAccountLoading.value = true
                }

                ConnectFlow.REFRESH_TOKEN -> {
                    isCreateAccountLoading.value = false
                }

                else -> Unit
            }
        }

        else -> {
            // Any other state clears both spinners.
            isLoginLoading.value = false
            isCreateAccountLoading.value = false
        }
    }

    // The whole screen is the sheet's content, so the error sheet opens over it.
    ErrorBottomSheet(
        modifier = Modifier.padding(bottom = bottomPadding),
        model =
            ErrorBottomSheetModel(
                R.string.login_error_sheet_title,
                R.string.login_error_sheet_subtitle,
                null,
                R.string.logged_out_dialogue_button_title,
            ),
        modalSheetState = loginErrorSheetState,
        retryAction = {
            coroutineScope.launch {
                // hide suspends, so it is launched in the remembered scope. The retry action only
                // closes the sheet.
                loginErrorSheetState.hide()
            }
        },
        content = {
            Box(
                modifier = Modifier.onSizeChanged { constraints.value = it },
            ) {
                // Clicking the button clears the flag. The flag stays false until a new
                // Disconnected instance runs the effect above again.
                if (userInitiatedSignOutDialog.value) {
                    MessageDialog(
                        textTitle = stringResource(R.string.logged_out_dialogue_title),
                        textMessage = stringResource(R.string.logged_out_dialogue_subtitle),
                        buttonTitle = R.string.logged_out_dialogue_button_title,
                        onButtonClicked = {
                            userInitiatedSignOutDialog.value = false
                        },
                    )
                }

                if (multiDeviceSignOutDialog.value) {
                    MessageDialog(
                        textTitle = stringResource(R.string.logged_out_dialogue_title),
                        textMessage = stringResource(R.string.logged_in_different_device_dialog_text),
                        buttonTitle = R.string.logged_out_dialogue_button_title,
                        onButtonClicked = {
                            multiDeviceSignOutDialog.value = false
                        },
                    )
                }

                // Consumes clicks on the background without a ripple
                Image(
                    painter = painterResource(id = R.drawable.login_background),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {},
                            )
                            .drawWithContent {
                                // Drawing is cut at the Box's measured height. For example, if the
                                // Box is 1800 px tall, nothing below y = 1800 is drawn, even when
                                // the cropped image is larger.
                                clipRect(bottom = constraints.value.height.toFloat()) {
                                    this@drawWithContent.drawContent()
                                }
                            },
                    contentScale = ContentScale.Crop,
                )

                // Read on every recomposition, so the banner text follows the latest data while
                // the flag stays set.
                val information = downtime.value.dataOrNull()
                if (downtimeDialog.value && information != null) {
                    // Dividing topInset by the display density treats it as pixels. For example, a
                    // topInset of 96 at density 3.0 gives a top padding of 32 + 8 = 40 dp.
                    val density = LocalContext.current.resources.displayMetrics.density
                    Row(
                        modifier =
                            Modifier
                                .padding(start = 8.dp, top = (viewModel.topInset / density + 8).dp, end = 8.dp)
                                .background(BannerBackground, RoundedCornerShape(8.dp))
                                .padding(16.dp),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_state_error),
                            contentDescription = null,
                            tint = ErrorIconTint,
                        )
                        // The two icons have no weight, so they are measured first and this column
                        // takes the width left in the Row.
                        Column(
                            modifier =
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .weight(0.8f),
                        ) {
                            // The default locale's tag, such as "en-US", picks the localized title
                            // and message. An empty string is shown when no text matches.
                            val languageTag = Locale.getDefault().toLanguageTag()
                            Text(
                                text = DowntimeInformation.titleByLanguageTag(information, languageTag) ?: "",
                                color = MaterialTheme.colors.onPrimary,
                                style = appTypography.bannerTitle,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = DowntimeInformation.messageByLanguageTag(information, languageTag) ?: "",
                                color = MaterialTheme.colors.onPrimary,
                                style = appTypography.bannerMessage,
                            )
                        }
                        // Closing only clears the flag. The banner comes back only when a new
                        // Success emission with show set runs the effect again.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close_new),
                            contentDescription = null,
                            modifier = Modifier.clickable { downtimeDialog.value = false },
                            tint = MaterialTheme.colors.onPrimary,
                        )
                    }
                }

                // Pinned to the bottom center inside the insets padding. The weighted inner column
                // takes all height not used by the buttons and spacers.
                Column(
                    modifier =
                        Modifier
                            .insetsPadding()
                            .align(Alignment.BottomCenter),
                ) {
                    // With weight(1f), the logo and subtitle are centered in whatever height the
                    // buttons leave.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Image(painter = painterResource(id = R.drawable.splash_logo), contentDescription = null)
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.landing_screen_subtitle),
                            style = appTypography.landingSubtitle,
                        )
                    }

                    // Login
                    PrimaryButton(
                        text = R.string.landing_screen_login_button_title,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        isDisabled = false,
                        isLoading = isLoginLoading.value,
                        onClick = {
                            viewModel.login(activity)
                        },
                    )
                    // Fixed gap between the primary and secondary buttons. The login button is
                    // never disabled and only shows its spinner flag.
                    Spacer(modifier = Modifier.height(16.dp))

                    // Create Account
                    SecondaryButton(
                        text = R.string.landing_screen_create_account_button_title,
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 56.dp),
                        isLoading = isCreateAccountLoading.value,
                        onClick = {
                            viewModel.createAccount(activity)
                        },
                    )
                    // Adds 32 dp under the create-account button, on top of its own 56 dp bottom
                    // padding.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        },
    )
}
