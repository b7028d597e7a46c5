/*
 * The contract for the sources PermissionRepositoryImpl switches between. updateEnabledPermissions
 * hands back its list through the callback.
 */
package app.permission

interface PermissionSource {
    val enabledPermissions: List<String>
    suspend fun update()
    fun updateEnabledPermissions(changed: (List<String>) -> Unit)
    fun enabled(permission: String): Boolean
    suspend fun toggleEnabledMockedPermission(permission: Int)
    suspend fun setMockedPermission(permission: Int, enabled: Boolean)
}
