/*
 * Composes the communication preferences body as a column: a permission block, a 24 dp gap, then a
 * marketing block. The Compose states are read through value inside invoke, so the body recomposes
 * when any of them changes. Clicks and toggles go to small function objects that forward them to
 * the view model or the permission launcher.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CommunicationPreferencesScreenContent(
    val uiState: State<CommunicationPreferencesViewModel.NotificationPermissionState>,
    val marketingState: State<CommunicationPreferencesViewModel.UpdateState>,
    val preferenceState: State<CommunicationPreferencesViewModel.UpdateState>,
    val viewModel: CommunicationPreferencesViewModel,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(modifier = Modifier.padding(contentPadding)) {
            // A push-notification click opens app settings. A settings click requests the
            // notification permission on API 33 and later, and opens app settings on older
            // releases.
            PreferencesStateContent(
                permissionState = uiState.value,
                onPushNotificationsClick = CommunicationPreferencesReloadAction(viewModel),
                onSettingsClick = NotificationPermissionAction(permissionLauncher, viewModel)
            )

            Spacer(Modifier.height(24.dp))

            MarketingPreferencesSection(
                emailState = marketingState.value,
                smsState = preferenceState.value,
                onToggle = PreferenceChangeHandler(viewModel)
            )
        }
    }
}
