package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.Composable

class CommunicationPreferencesPreview(val screen: CommunicationPreferencesFragment) {
    @Composable
    operator fun invoke() {
        // Takes the view model from the fragment itself instead of receiving it separately.
        CommunicationPreferencesScreen(screen, screen.viewModel)
    }
}
