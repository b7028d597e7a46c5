package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Full class names for the log tags of classes without a simple name, looked up once each. */
object ClassNameCache {
    private val names = ConcurrentHashMap<KClass<*>, String>()

    fun getFullName(kClass: KClass<*>): String = names.getOrPut(kClass) { kClass.java.name }
}
