/*
 * Click callback that requests POST_NOTIFICATIONS through the launcher on API 33 and later, where
 * it is a runtime permission. On older releases it opens app settings instead.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

class NotificationPermissionAction(
    val notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val viewModel: CommunicationPreferencesViewModel
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.openAppSettings()
        }
    }
}
