package eu.normelio.module.permissions.impl

import eu.normelio.module.permissions.api.PermissionsService
import eu.normelio.module.permissions.api.permissionsService

/*
* A Permission that aggregates (depends on) other Permissions.
* This "AnyPermission" is enabled if any of the "nested" permissions are enabled.
* */
internal class AnyPermission(id: String, val permissions: List<String>) : PermissionImpl(id), AggregatePermission {
    /**
     * Cached on first access; it lists every nested permission, not only the disabled ones.
     */
    private val disabledString by lazy {
        StringBuilder().apply {
            append("None of the following permissions were enabled:")
            for (name in permissions) {
                val namedTarget = permissionsService.permission(name)
                append("\n${namedTarget.toNameString()}")
            }
        }.toString()
    }

    override val disabledReason: String? get() = if (enabled) null else disabledString

    override fun updatePermission(permissionService: PermissionsService) {
        // An empty permissions list gives false, so the aggregate stays disabled.
        enabled = permissions.any { permissionService.permission(it).enabled }
    }
}
