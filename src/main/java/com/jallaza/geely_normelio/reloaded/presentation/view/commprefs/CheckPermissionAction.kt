/*
 * Adapts the view model's notification-permission check into a no-argument function object for use
 * as a callback.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

class CheckPermissionAction(
    private val viewModel: CommunicationPreferencesViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkNotificationsPermission()
    }
}
