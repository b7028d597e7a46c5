package eu.normelio.module.permissions.impl.cache

import kotlin.reflect.KClass

abstract class ObjectCacheImpl<T : Any>(
    override val clazz: KClass<T>,
    override val defaultValueProvider: () -> T
) : ObjectCache<T> {

    // Falls back to the default value and stores it when nothing is cached for the key
    override fun get(key: String): T = doGet(key) ?: defaultValueProvider().also { put(key, it) }

    override fun isEmpty(key: String): Boolean = doGet(key) == null

    /**
     * Null means nothing usable is stored; get then stores and returns the default.
     */
    abstract fun doGet(key : String) : T?

}
