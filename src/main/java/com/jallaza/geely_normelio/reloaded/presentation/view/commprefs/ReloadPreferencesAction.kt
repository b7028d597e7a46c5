/*
 * Callback that runs fetchMarketingPreferences in the view model's viewModelScope, so the fetch is
 * cancelled when the view model is cleared.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReloadPreferencesAction(
    private val viewModel: CommunicationPreferencesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { fetchMarketingPreferences(viewModel) }
    }
}
