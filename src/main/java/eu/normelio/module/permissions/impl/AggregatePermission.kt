package eu.normelio.module.permissions.impl

import eu.normelio.module.permissions.api.PermissionsService

/*
* Interface used to denote Permissions that aggregate (are dependant on) other Permissions
* */
interface AggregatePermission {
    /**
     * Recomputes this permission's enabled value from nested permissions looked up through
     * permissionService.
     */
    fun updatePermission(permissionService: PermissionsService)
}
