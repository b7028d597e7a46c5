/*
 * Renders the fragment's CommunicationPreferencesScreen with a view model passed in by the caller
 * instead of the fragment's viewModel field.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.Composable

class CommunicationPreferencesScreenWrapper(
    val screen: CommunicationPreferencesFragment,
    val viewModel: CommunicationPreferencesViewModel
) {
    @Composable
    operator fun invoke() {
        screen.CommunicationPreferencesScreen(viewModel)
    }
}
