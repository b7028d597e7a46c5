/*
 * Binds SMS as the preference, letting a one-argument switch callback forward its new value to the
 * two-argument handler.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

internal class SmsToggleAlternateHandler(
    private val onChanged: (CommunicationPreferencesViewModel.MarketingPreference, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) = onChanged(CommunicationPreferencesViewModel.MarketingPreference.SMS, newValue)
}
