/*
 * Zero-argument click callback that asks the view model to open app settings.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

class CommunicationPreferencesReloadAction(
    val vm: CommunicationPreferencesViewModel
) : () -> Unit {
    override fun invoke() {
        vm.openAppSettings()
    }
}
