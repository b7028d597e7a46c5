/*
 * Lists the sect ids a permission needs and how they combine.
 */
package eu.normelio.module.permissions.impl

data class PermissionInfo(
    val requiredSectIds: List<String>,
    val relation: TopsSectRelation,
) {
    fun isNotValidInfo(): Boolean = requiredSectIds.isEmpty()
}
