/*
 * Supplies a Moshi adapter for CacheActiveVehicles, building a new Moshi instance on each call;
 * the Kotlin reflection factory maps Kotlin constructor parameters, defaults and nullability.
 */
package eu.normelio.module.myvehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Builds the JSON adapter for the active vehicle cache.
 */
internal object CacheAdapterInitializer : () -> JsonAdapter<CacheActiveVehicles> {
    override fun invoke(): JsonAdapter<CacheActiveVehicles> = Moshi.Builder().apply {
        add(KotlinJsonAdapterFactory())
    }.build().adapter(CacheActiveVehicles::class.java)
}
