package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.permissions.api.Permission

/**
 * Pairs a permission & action together
 * [permission] The permission
 * [active] Whether it should be active or disabled
 * [action] The action to take place when permission/active has been determined
 */
data class PermissionAndAction<T>(val permission: Permission, val active: (() -> Boolean)? = null, val action: (ModelProperty<T>, Boolean) -> Unit)
