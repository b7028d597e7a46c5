package eu.normelio.module.myvehicle

import com.squareup.moshi.JsonAdapter as r_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Builds the JSON adapter for the active vehicle cache.
 */
internal object CacheAdapterInitializer : () -> r_2<CacheActiveVehicles> {
    /**
     * Each invoke builds a new adapter, so callers that want reuse must keep the result.
     */
    override fun invoke(): r_2<CacheActiveVehicles> = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build().adapter(CacheActiveVehicles::class.java)
}
