package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.permissions.api.Permission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Interface for handling permission actions on model
 */
interface PermissionHandler<T> {
    /**
     * Use when you want to disable a property based on permission.
     *
     * Checks if have the permission, if not will disable with [disableReason]
     * [permission] The permission
     * [disableReason] Reason for disable
     */
    fun addPermission(permission: Permission, disableReason: DisableReason, active: (() -> Boolean)? = null): Unit

    /**
     * Use when you want to hide/show a property based on permission.
     *
     * Checks if have the permission, if not it hide the property
     * [permission] The permission
     */
    fun addPermissionHide(permission: Permission, active: (() -> Boolean)? = null): Unit

    /**
     * If have the permission will do the [block] code
     *
     * [permission] The permission
     * [block] Only called when permission has been granted
     */
    fun addPermissionAction(permission: Permission, active : (() -> Boolean)? = null, block: (ModelProperty<T>, Boolean) -> Unit): Unit
}

/**
 * Each call launches a collector that runs until scope is cancelled.
 */
fun Permission.listen(scope: CoroutineScope, listener: suspend (Boolean) -> Unit) {
    scope.launch {
        state.collect {
            listener(it)
        }
    }
}
