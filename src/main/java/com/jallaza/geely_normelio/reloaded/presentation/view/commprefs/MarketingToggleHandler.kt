/*
 * Toggle callback: checked runs the notification permission check, unchecked opens app settings.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

class MarketingToggleHandler(
    val viewModel: CommunicationPreferencesViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) viewModel.checkNotificationsPermission() else viewModel.openAppSettings()
    }
}
