/*
 * Declares a keyed cache for one type that knows its class and a default-value provider, and
 * builds string keys from a user id and, optionally, a selected vin.
 */
package eu.normelio.module.permissions.impl.cache

import eu.normelio.module.cevtconnectivity.ccDependencies
import kotlin.reflect.KClass

interface ObjectCache<T : Any> {
    fun get(
        key: String
    ): T

    fun put(
        key: String,
        obj: T,
    ): T

    fun isEmpty(key: String): Boolean

    val clazz : KClass<T>
    val defaultValueProvider : () -> T

    companion object {
        fun userKey(
            userId: String = ccDependencies.userId
        ) : String = userId

        /**
         * Defaults are read on every call, so user "a" with vin "b" gives the key "a:b".
         */
        fun userVinKey(
            userId: String = ccDependencies.userId,
            vin: String = ccDependencies.selectedVin
        ) : String = "$userId:$vin"
    }


}
