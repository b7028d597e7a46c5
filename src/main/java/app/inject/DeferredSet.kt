package app.inject

import com.google.firebase.inject.Provider

/**
 * A set of components resolved on first use: until [get], [providers] are queued; from then on
 * [values] holds what each one gives (a later provider is resolved when it is added).
 */
class DeferredSet(providers: Collection<Provider<*>>) {
    val providers: MutableSet<Provider<*>> = HashSet(providers)

    @Volatile
    var values: MutableSet<Any?>? = null

    fun get(): Set<Any?> {
        values?.let { return it }
        synchronized(this) {
            val resolved = values ?: HashSet<Any?>().also { set -> providers.forEach { set.add(it.get()) } }
            providers.clear()
            values = resolved
            return resolved
        }
    }
}
