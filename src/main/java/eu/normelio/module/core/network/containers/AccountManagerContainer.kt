/*
 * Contract for acquiring an auth token silently and signing out, with caller-chosen sign-out scope
 * flags.
 */
package eu.normelio.module.core.network.containers

interface AccountManagerContainer {
    fun acquireTokenSilently(onSuccess: () -> Unit = {})
    fun signOut(
        initiatedByUser: Boolean = true,
        multiDeviceSignOut: Boolean = false,
        networkSignOut: Boolean = false
    )
}
