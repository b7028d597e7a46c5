/*
 * Persists SubscriptionResponse objects in the CCC_USER_SERVICE_CACHE preferences and returns
 * SubscriptionResponse.empty when nothing readable is stored under a key.
 */
package eu.normelio.module.permissions.impl.cache

import com.squareup.moshi.JsonAdapter
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse
import eu.normelio.module.cevtconnectivity.util.MoshiProvider

internal class UserServiceCacheImpl :
    SharedPreferenceCache<SubscriptionResponse>(
        "CCC_USER_SERVICE_CACHE",
        SubscriptionResponse::class,
        { SubscriptionResponse.empty }
    ), UserServiceCache {
    // Uses the clazz passed up to the parent, so the adapter matches the cached type.
    override val moshiAdapter: JsonAdapter<SubscriptionResponse> = MoshiProvider.defaultMoshi.adapter(clazz.java)
}
