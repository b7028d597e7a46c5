/*
 * Persists V1Sect objects in the CCC_SECT_CACHE preferences and returns V1Sect.empty when nothing
 * readable is stored.
 */
package eu.normelio.module.permissions.impl.cache

import com.squareup.moshi.JsonAdapter
import eu.normelio.module.cevtconnectivity.serviceprovisioning.model.V1Sect
import eu.normelio.module.cevtconnectivity.util.MoshiProvider

internal class SectCacheImpl :
    SharedPreferenceCache<V1Sect>(
        "CCC_SECT_CACHE",
        V1Sect::class,
        { V1Sect.empty }
    ), SectCache {
    // Uses the clazz passed up to the parent, so the adapter matches the cached type.
    override val moshiAdapter: JsonAdapter<V1Sect> = MoshiProvider.defaultMoshi.adapter(clazz.java)
}
