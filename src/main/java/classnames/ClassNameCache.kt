@file:JvmName("ClassNameCache")

package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * A cache for the full names of classes.
 */
@JvmField
val nameCache: ConcurrentHashMap<KClass<*>, String> = ConcurrentHashMap()

/**
 * A race between lookup and store only repeats java.name; both writes store equal strings.
 */
fun KClass<*>.getFullName(): String {
    var name = nameCache[this]
    if (name == null) {
        name = java.name
        nameCache[this] = name
    }
    return name
}
