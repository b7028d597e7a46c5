package eu.normelio.module.myvehicle

import jq.e0_2
import jq.r_2
import app.sync2.b_2

/**
 * Builds the JSON adapter for the active vehicle cache.
 */
internal object CacheAdapterInitializer : () -> r_2<CacheActiveVehicles> {
    /**
     * Each invoke builds a new adapter, so callers that want reuse must keep the result.
     */
    override fun invoke() = e0_2(e0_2.a_2().apply {
        b(b_2())
    }).a(CacheActiveVehicles::class.java)
}
