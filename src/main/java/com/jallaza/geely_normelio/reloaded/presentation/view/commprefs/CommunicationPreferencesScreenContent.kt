package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The three states are read via .value inside invoke, so a change to any of them recomposes this
 * content.
 */
class CommunicationPreferencesScreenContent(
    val uiState: MutableState<CommunicationPreferencesViewModel.NotificationPermissionState>,
    val marketingState: MutableState<CommunicationPreferencesViewModel.UpdateState>,
    val preferenceState: MutableState<CommunicationPreferencesViewModel.UpdateState>,
    val viewModel: CommunicationPreferencesViewModel,
    val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(modifier = Modifier.padding(contentPadding)) {
            // New action objects are built on each recomposition. Each one only forwards to the
            // view model or the permission launcher.
            PreferencesStateContent(
                uiState = uiState.value,
                onReloadClick = CommunicationPreferencesReloadAction(viewModel),
                onPrimariActionClick = NotificationPermissionAction(permissionLauncher, viewModel)
            )

            Spacer(Modifier.height(24.dp))

            MarketingPreferencesSection(
                fetchState = marketingState.value,
                updateState = preferenceState.value,
                onPreferenceChanged = PreferenceChangeHandler(viewModel)
            )
        }
    }
}
