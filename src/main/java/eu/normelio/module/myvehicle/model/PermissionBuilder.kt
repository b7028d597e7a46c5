/*
 * Collects one permission rule for a property. build registers each part that is set (action,
 * disable reason, hide) under the same permission and the optional active check.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.permissions.api.Permission

@ModelDslMarker
class PermissionBuilder<T> {
    var hide = false
    var disableReason: DisableReason? = null
    var permission: Permission? = null
    var active: (() -> Boolean)? = null
    var action: ((property: ModelProperty<T>, doAction: Boolean) -> Unit)? = null

    fun build(property: ModelProperty<T>) {
        // Needs hide, a disableReason or an action, else IllegalStateException.
        check(!(!hide && disableReason == null && action == null)) {
            "No action defined"
        }
        // An unset permission throws NullPointerException here.
        val perm: Permission = permission!!
        action?.let {
            property.addPermissionAction(perm, active, it)
        }
        disableReason?.let {
            property.addPermission(perm, it, active)
        }

        if (hide) {
            property.addPermissionHide(perm, active)
        }
    }
}
