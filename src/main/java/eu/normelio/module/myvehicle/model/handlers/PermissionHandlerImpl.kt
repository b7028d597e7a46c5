/*
 * Keeps a list of permission-driven actions for one ModelProperty and wires them to each
 * Permission's state. Each entry pairs a Permission, an optional active predicate and a block that
 * receives the property and an enabled flag. addPermission and addPermissionHide build their
 * blocks on top of addPermissionAction. registerPermissions runs each block at once with
 * permission.enabled, then again on every state emission. property must be assigned before any
 * setup call, and onModelSetup empties the list after registering.
 */
package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyEvent
import eu.normelio.module.permissions.api.Permission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PermissionHandlerImpl<T> : ModelPropertyHandler<T>(), PermissionHandler<T> {

    override lateinit var property: ModelProperty<T>

    private val mutablePermissionsActions = mutableListOf<PermissionAndAction<T>>()
    val permissionsActions : List<PermissionAndAction<T>> get() = mutablePermissionsActions

    /**
     * A disabled permission adds disableReason to the property and an enabled one removes it, so
     * states false then true add and then remove that same reason.
     */
    override fun addPermission(permission: Permission, disableReason: DisableReason, active: (() -> Boolean)?) {
        addPermissionAction(permission, active) { _, enabled ->
            if (!enabled)
                property.addDisableReason(disableReason)
            else
                property.removeDisableReason(disableReason)
        }
    }

    override fun addPermissionAction(permission: Permission, active: (() -> Boolean)?, block: (ModelProperty<T>, Boolean) -> Unit) {
        mutablePermissionsActions += PermissionAndAction(permission, active, block)
    }


    override fun addPermissionHide(permission: Permission, active: (() -> Boolean)?) {
        addPermissionAction(permission, active) { property, enabled ->
            property.hide = !enabled
        }
    }

    /**
     * Each call launches its own coroutine in scope, which runs listener for every value of state
     * until the scope is cancelled.
     */
    fun Permission.listen(scope: CoroutineScope, listener: suspend (Boolean) -> Unit) {
        scope.launch {
            state.collect {
                listener(it)
            }
        }
    }

    override suspend fun onFlowSetup(scope: CoroutineScope, flow: FlowCollector<PropertyEvent<T>>) {
        registerPermissions(scope)
    }

    override fun onModelSetup(scope: CoroutineScope) {
        registerPermissions(scope)
        // Cleared only after registering, so a later call registers nothing, while the listeners
        // already launched keep running.
        mutablePermissionsActions.clear()
    }

    fun registerPermissions(scope: CoroutineScope) {
        // Reading the lateinit property throws if it has not been assigned yet.
        val property = property
        // The active predicate is checked again on every emission, and a null predicate means the
        // action always runs.
        mutablePermissionsActions.forEach { (permission, active, action) ->
            if (active == null || active()) action(property, permission.enabled)
            permission.listen(scope) { enabled ->
                if (active == null || active()) action(property, enabled)
            }
        }
    }
}
