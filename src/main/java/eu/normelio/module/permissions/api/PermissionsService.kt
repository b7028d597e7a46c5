/*
 * Declares by-name permission lookups and checks, update operations in plain, suspending and
 * callback forms, and a call that disables all permissions.
 */
package eu.normelio.module.permissions.api

interface PermissionsService {

    val enabledPermissions: List<String>

    fun permission(name: String): Permission
    fun enabled(name: String): Boolean
    fun update()
    suspend fun synchronousUpdate()
    fun synchronousUpdate(onComplete: (List<String>) -> Unit)
    fun disableAllPermissions()
}
