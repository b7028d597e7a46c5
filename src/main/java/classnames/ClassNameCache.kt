package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** The JVM names of classes (anonymous ones included), each worked out once and kept. */
object ClassNameCache {
    private val names = ConcurrentHashMap<Class<*>, String>()

    fun getFullName(kClass: KClass<*>): String =
        names.getOrPut(kClass.java) { kClass.java.name }
}
