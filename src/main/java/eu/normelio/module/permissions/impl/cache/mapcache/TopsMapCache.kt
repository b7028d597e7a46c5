/*
 * A map-backed cache of V1Tops values that uses V1Tops.empty as its default value and is exposed
 * as a TopsCache.
 */
package eu.normelio.module.permissions.impl.cache.mapcache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Tops
import eu.normelio.module.permissions.impl.cache.TopsCache

class TopsMapCache : MapCache<V1Tops>(
    clazz = V1Tops::class,
    defaultValueProvider = {
        V1Tops.empty
    }
), TopsCache
