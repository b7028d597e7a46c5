/*
 * Sends one marketing opt-in change: it picks the email or SMS flow, emits LOADING there, and sets
 * only that channel's field on a new MarketingPreferences. It then passes both to
 * makeUpdatePreferencesCall, which emits Success or Failed to the same flow.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import app.profile.MarketingPreferences
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel.MarketingPreference

suspend fun CommunicationPreferencesViewModel.updateMarketingPreference(
    marketingPreference: MarketingPreference,
    isEnabled: Boolean
) {
    // The subscription flag is sent as "1" or "0"
    val enabledValue = if (isEnabled) 1 else 0
    // Only the chosen channel's field is set; the other keeps whatever the default constructor
    // gives it.
    val marketingPreferences = MarketingPreferences()
    when (marketingPreference) {
        MarketingPreference.EMAIL -> {
            emailUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.LOADING)
            marketingPreferences.emailSubscribed = enabledValue.toString()
            makeUpdatePreferencesCall(marketingPreference, marketingPreferences, isEnabled, emailUpdateState)
        }
        MarketingPreference.SMS -> {
            smsUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.LOADING)
            marketingPreferences.smsSubscribed = enabledValue.toString()
            makeUpdatePreferencesCall(marketingPreference, marketingPreferences, isEnabled, smsUpdateState)
        }
    }
}
