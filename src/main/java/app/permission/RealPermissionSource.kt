/*
 * Implements PermissionSource on top of the permissions module. Reading the list, refreshing and
 * callback updates go through the Permissions object, while single-name checks go through
 * permissionsService.
 */
package app.permission

import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.permissions.api.PermissionsService

class RealPermissionSource : PermissionSource {
    private val permissionsService: PermissionsService = eu.normelio.module.permissions.api.permissionsService
    private val permissions: Permissions = Permissions

    override val enabledPermissions: List<String>
        get() = permissions.getEnabledPermissions()

    override suspend fun update() {
        permissions.update()
    }

    /**
     * Passes the list from Permissions.synchronousUpdate straight to the caller's callback, which
     * PermissionPollingTask uses to end its wait.
     */
    override fun updateEnabledPermissions(enabledPermissions: (List<String>) -> Unit) {
        permissions.synchronousUpdate { permissions ->
            enabledPermissions(permissions)
        }
    }

    override fun enabled(name: String): Boolean = permissionsService.enabled(name)

    /**
     * The two mock-only operations do nothing on the real source.
     */
    override suspend fun toggleEnabledMockedPermission(permission: Int) {}

    override suspend fun setMockedPermission(permission: Int, enabled: Boolean) {}
}
