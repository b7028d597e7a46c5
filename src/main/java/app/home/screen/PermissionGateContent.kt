package app.home.screen

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.a_2
import com.google.accompanist.permissions.n_2

internal class PermissionGateContent(
    private val permissionState: a_2,
    private val permissionsState: n_2,
    private val onGranted: () -> Unit,
) {
    @Composable
    operator fun s0.q_2.invoke() {
        // permissionState is passed as enabled and permissionsState as permission.
        showBackgroundLocationRationale(
            enabled = permissionState,
            permission = permissionsState,
            onGranted = onGranted,
        )
    }
}
