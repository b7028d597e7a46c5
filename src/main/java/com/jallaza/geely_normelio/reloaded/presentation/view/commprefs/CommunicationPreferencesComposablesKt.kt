/*
 * Draws the communication preferences screen in Compose. It covers a lifecycle hook, a surface
 * block whose content follows the notification permission state, and a marketing section with one
 * email row and one SMS row. Each UpdateState a caller supplies is turned into an ItemData through
 * the two builder functions and drawn by ListItemRow. These functions keep no state of their own:
 * every value they show and every callback they fire comes from their parameters.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.drawer.ActionBanner
import app.drawer.ActionBannerModel
import app.theme.ThemeColors
import app.util.AppUtils
import app.ui.list.ItemData
import app.ui.list.ListItemRow
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.prod.normelio_app_android.R

@Composable
fun ObserveOwnerEffects(
    owner: LifecycleOwner,
    onStart: () -> Unit,
    onStop: () -> Unit
) {
    // The effect is keyed only on owner, so it is disposed and rebuilt when a different owner is
    // passed in. Passing new onStart or onStop lambdas alone does not restart it, because they are
    // not keys.
    DisposableEffect(owner, LifecycleObserverEffect(owner, onStart, onStop))
}

@Composable
fun PreferencesStateContent(
    permissionState: CommunicationPreferencesViewModel.NotificationPermissionState,
    onPushNotificationsClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.Surface)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // UNKNOWN draws nothing, so the box still shows its padded surface background but is
        // empty. GRANTED shows the push notification row and DENIED shows the settings banner, so
        // only one of the two callbacks can be reached at a time.
        when (permissionState) {
            is CommunicationPreferencesViewModel.NotificationPermissionState.UNKNOWN -> Unit
            is CommunicationPreferencesViewModel.NotificationPermissionState.GRANTED -> PushNotificationsRow(onPushNotificationsClick)
            is CommunicationPreferencesViewModel.NotificationPermissionState.DENIED -> SettingsActionButton(onSettingsClick)
        }
    }
}

@Composable
fun PushNotificationsRow(onClick: () -> Unit) {
    // Both roundTop and roundBottom are true, so this is a single standalone row rather than part
    // of a group. Tapping it forwards to onClick.
    ListItemRow(
        ItemData(
            name = AppUtils.getStringResource(R.string.manage_push_notifications),
            leftIcon = R.drawable.ic_bell_notifications,
            rightIcon = R.drawable.outline_out_16,
            roundTop = true,
            roundBottom = true,
            clickAction = { onClick() }
        )
    )
}

@Composable
fun SettingsActionButton(onClick: () -> Unit) {
    // The banner model gets only a colour from the palette. The button press is passed straight
    // through to onClick.
    ActionBanner(ActionBannerModel(ColorPalette.Color13), onButtonClicked = { onClick() })
}

// onToggle gets the channel that changed (email or SMS) and its new value.
@Composable
fun MarketingPreferencesSection(
    emailState: CommunicationPreferencesViewModel.UpdateState,
    smsState: CommunicationPreferencesViewModel.UpdateState,
    onToggle: (CommunicationPreferencesViewModel.MarketingPreference, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.Surface)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both the title and the subtitle call createTypography inside the composable and then
        // take their text style from the result.
        Text(AppUtils.getStringResource(R.string.communication_preferences_marketing_title), color = Color.White, style = AppTypography.bodyEmphasizedText(AppTypography.createTypography()))
        Spacer(modifier = Modifier.height(8.dp))
        Text(AppUtils.getStringResource(R.string.communication_preferences_marketing_subtitle), color = ThemeColors.SecondaryText, style = AppTypography.captionText(AppTypography.createTypography()))
        Spacer(modifier = Modifier.height(16.dp))

        // LOADING and IDLE build rows with the default switch = false, so no switch can be toggled
        // in those states. Success and Failed both carry isEnabled and build the same row: an
        // enabled switch checked to that value, so after a failed update the switch still shows
        // isEnabled and can be flipped again.
        when (emailState) {
            CommunicationPreferencesViewModel.UpdateState.LOADING -> {
                ListItemRow(createEmailPreferenceItem(isLoading = true))
            }
            is CommunicationPreferencesViewModel.UpdateState.Success -> {
                ListItemRow(
                    createEmailPreferenceItem(
                        switchEnabled = true,
                        switchChecked = emailState.isEnabled,
                        onToggle = EmailToggleHandler(onToggle)
                    )
                )
            }
            CommunicationPreferencesViewModel.UpdateState.IDLE -> {
                // IDLE is what the fetch emits when personal info could not be loaded. The row
                // then shows the generic unavailable text in rightText instead of a switch.
                ListItemRow(createEmailPreferenceItem(isUnavailable = true))
            }
            is CommunicationPreferencesViewModel.UpdateState.Failed -> {
                ListItemRow(
                    createEmailPreferenceItem(
                        switchEnabled = true,
                        switchChecked = emailState.isEnabled,
                        onToggle = EmailToggleHandler(onToggle)
                    )
                )
            }
        }

        // Same mapping as the email block above, except the rows come from the SMS builder and the
        // toggle goes through SmsToggleHandler.
        when (smsState) {
            CommunicationPreferencesViewModel.UpdateState.LOADING -> {
                ListItemRow(createSmsPreferenceItem(isLoading = true))
            }
            is CommunicationPreferencesViewModel.UpdateState.Success -> {
                ListItemRow(
                    createSmsPreferenceItem(
                        switchEnabled = true,
                        switchChecked = smsState.isEnabled,
                        onToggle = SmsToggleHandler(onToggle)
                    )
                )
            }
            CommunicationPreferencesViewModel.UpdateState.IDLE -> {
                ListItemRow(createSmsPreferenceItem(isUnavailable = true))
            }
            is CommunicationPreferencesViewModel.UpdateState.Failed -> {
                ListItemRow(
                    createSmsPreferenceItem(
                        switchEnabled = true,
                        switchChecked = smsState.isEnabled,
                        onToggle = SmsToggleHandler(onToggle)
                    )
                )
            }
        }
    }
}

/**
 * With roundTop true and roundBottom false, the email row forms the upper half of a two-row group
 * whose lower half is the SMS row. With all defaults the row has no switch, is unchecked, has null
 * rightText and a toggle that does nothing.
 */
@Composable
fun createEmailPreferenceItem(
    isLoading: Boolean = false,
    switchEnabled: Boolean = false,
    switchChecked: Boolean = false,
    isUnavailable: Boolean = false,
    onToggle: (Boolean) -> Unit = {}
) = ItemData(
    name = AppUtils.getStringResource(R.string.marketing_settings_email),
    isLoading = isLoading,
    switch = switchEnabled,
    switchChecked = switchChecked,
    roundTop = true,
    roundBottom = false,
    rightText = if (isUnavailable) AppUtils.getStringResource(R.string.generic_unavailable) else null,
    switchCheckedChange = onToggle
)

/**
 * The mirror of the email builder, but with roundBottom true and roundTop false, so it must be
 * placed directly under the email row for the group's corners to line up. rightText is null unless
 * isUnavailable is set.
 */
@Composable
fun createSmsPreferenceItem(
    isLoading: Boolean = false,
    switchEnabled: Boolean = false,
    switchChecked: Boolean = false,
    isUnavailable: Boolean = false,
    onToggle: (Boolean) -> Unit = {}
) = ItemData(
    name = AppUtils.getStringResource(R.string.marketing_settings_sms),
    isLoading = isLoading,
    switch = switchEnabled,
    switchChecked = switchChecked,
    roundTop = false,
    roundBottom = true,
    rightText = if (isUnavailable) AppUtils.getStringResource(R.string.generic_unavailable) else null,
    switchCheckedChange = onToggle
)
