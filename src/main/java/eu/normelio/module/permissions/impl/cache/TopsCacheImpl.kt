/*
 * Persists V1Tops objects in the CCC_TOPS_CACHE preferences and returns V1Tops.empty when nothing
 * readable is stored.
 */
package eu.normelio.module.permissions.impl.cache

import com.squareup.moshi.JsonAdapter
import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Tops
import eu.normelio.module.cevtconnectivity.util.MoshiProvider

internal class TopsCacheImpl :
    SharedPreferenceCache<V1Tops>(
        "CCC_TOPS_CACHE",
        V1Tops::class,
        { V1Tops.empty }
    ), TopsCache {
    // Uses the clazz passed up to the parent, so the adapter matches the cached type.
    override val moshiAdapter: JsonAdapter<V1Tops> = MoshiProvider.defaultMoshi.adapter(clazz.java)
}
