/*
 * A map-backed cache of V1Sect values that uses V1Sect.empty as its default value and is exposed
 * as a SectCache.
 */
package eu.normelio.module.permissions.impl.cache.mapcache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Sect
import eu.normelio.module.permissions.impl.cache.SectCache

class SectMapCache : MapCache<V1Sect>(
    clazz = V1Sect::class,
    defaultValueProvider = {
        V1Sect.empty
    }
), SectCache
