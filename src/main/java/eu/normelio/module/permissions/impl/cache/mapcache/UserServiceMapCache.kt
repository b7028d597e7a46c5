/*
 * A map-backed cache of SubscriptionResponse objects keyed by string, with
 * SubscriptionResponse.empty as its default value, exposed through the UserServiceCache interface.
 */
package eu.normelio.module.permissions.impl.cache.mapcache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse
import eu.normelio.module.permissions.impl.cache.UserServiceCache

class UserServiceMapCache : MapCache<SubscriptionResponse>(
    clazz = SubscriptionResponse::class,
    defaultValueProvider = {
        SubscriptionResponse.empty
    }
), UserServiceCache
