/*
 * Represents a permission keyed by a sect id, whose disabled reason says it was absent from SECT
 * data.
 */
package eu.normelio.module.permissions.impl

internal class PermissionSect(id: String, displayName: String?) : PermissionImpl(id, displayName ?: id) {
    val disabledString = "Did not find ${toNameString()} in SECT/UserSubscription"

    override val disabledReason: String? get() = if (enabled) null else disabledString
}
