/*
 * Describes an aggregate permission: how its listed permission names combine.
 */
package eu.normelio.module.permissions.impl

data class AggregatePermissionInfo(
    val type: Type,
    val permissions: List<String>,
) {
    enum class Type {
        ANY,
    }
}
