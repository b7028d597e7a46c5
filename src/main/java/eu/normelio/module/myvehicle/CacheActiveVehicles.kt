/*
 * Holds an account's active-vehicle list together with the time it was stored, so callers can
 * check its expiry.
 */
package eu.normelio.module.myvehicle

import app.core.AppBootstrap.UserProfileProxy

internal data class CacheActiveVehicles(
    var timestampMs: Long,
    val accountId: String?,
    val list: List<ActiveVehiclesInfo>
    ) {
    fun valid(): Boolean {
        if(accountId != UserProfileProxy.instance.accountId)
            return false
        // The comparison is strict, so the cache is already invalid at exactly the end of its
        // lifetime.
        return timestampMs + AvailableCarsService.CACHE_VALID_FOR_MS > System.currentTimeMillis()
    }
}
