/*
 * Narrows the generic keyed object cache to V1Tops values.
 */
package eu.normelio.module.permissions.impl.cache

import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Tops

interface TopsCache : ObjectCache<V1Tops>
