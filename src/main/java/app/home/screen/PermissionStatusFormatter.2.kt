package app.home.screen

import com.google.accompanist.permissions.PermissionState

object PermissionStatusFormatter : Function1<PermissionState, String> {
    override fun invoke(value: PermissionState): String {
        // Produces "<permission>=<status>"; the status text comes from its own toString.
        return "${value.permission}=${value.status}"
    }
}
