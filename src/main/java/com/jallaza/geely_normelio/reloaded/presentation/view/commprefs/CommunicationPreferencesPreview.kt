/*
 * Composable wrapper that renders the fragment's CommunicationPreferencesScreen with the
 * fragment's own viewModel.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.Composable

class CommunicationPreferencesPreview(val screen: CommunicationPreferencesFragment) {
    @Composable
    operator fun invoke() {
        screen.CommunicationPreferencesScreen(screen.viewModel)
    }
}
