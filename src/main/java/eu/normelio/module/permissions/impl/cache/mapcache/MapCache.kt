/*
 * Backs the ObjectCacheImpl lookup with a plain mutable string-keyed map; put overwrites any
 * earlier value for the key and returns the stored object.
 */
package eu.normelio.module.permissions.impl.cache.mapcache

import eu.normelio.module.permissions.impl.cache.ObjectCacheImpl
import kotlin.reflect.KClass

open class MapCache<T : Any>(
    val map: MutableMap<String, T> = mutableMapOf(),
    override val clazz: KClass<T>,
    override val defaultValueProvider: () -> T
) : ObjectCacheImpl<T>(clazz, defaultValueProvider) {

    /**
     * Returns null for an absent key; no default value is applied at this level.
     */
    override fun doGet(key: String): T? {
        return map[key]
    }

    override fun put(key: String, obj: T): T {
        map[key] = obj
        return obj
    }
}
