/*
 * Callback for a marketing toggle. Each call launches its own coroutine in viewModelScope on the
 * view model's io dispatcher to run updateMarketingPreference, so the caller returns without
 * waiting for it.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PreferenceChangeHandler(
    val viewModel: CommunicationPreferencesViewModel
) : (CommunicationPreferencesViewModel.MarketingPreference, Boolean) -> Unit {
    override fun invoke(preference: CommunicationPreferencesViewModel.MarketingPreference, isSubscribed: Boolean) {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.updateMarketingPreference(
                marketingPreference = preference,
                isEnabled = isSubscribed
            )
        }
    }
}
