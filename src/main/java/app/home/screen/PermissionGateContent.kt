package app.home.screen

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionGateContent(
    private val permissionState: MultiplePermissionsState,
    private val permissionsState: PermissionState,
    private val onGranted: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The rationale asks for permissionState's permissions and reports permissionsState's status;
        // onGranted runs where the rationale closes its sheet.
        showBackgroundLocationRationale(
            pakPermissionsState = permissionState,
            pakBackgroundPermissionState = permissionsState,
            toHideBottomSheet = onGranted,
        )
    }
}
