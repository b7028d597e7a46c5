/*
 * Narrows the generic keyed object cache to V1Sect values.
 */
package eu.normelio.module.permissions.impl.cache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Sect

interface SectCache : ObjectCache<V1Sect>
