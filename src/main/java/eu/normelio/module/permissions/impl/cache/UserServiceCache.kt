/*
 * Narrows the generic keyed object cache to SubscriptionResponse values.
 */
package eu.normelio.module.permissions.impl.cache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse

interface UserServiceCache : ObjectCache<SubscriptionResponse>
