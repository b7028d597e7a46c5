package app.home.screen

import com.google.accompanist.permissions.PermissionState

/**
 * Renders one entry as its permission, an equals sign, then its status.
 */
object PermissionStatusFormatter : Function1<PermissionState, String> {
    override fun invoke(value: PermissionState): String {
        // The status text comes from its own toString.
        return "${value.permission}=${value.status}"
    }
}
