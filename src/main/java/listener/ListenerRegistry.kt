package listener

import util.executor.ResponseDispatcher

/**
 * The listeners of one kind, each under a key. A broadcast reaches the SDK's own (internal)
 * listeners first, then the others, each in the order they subscribed. With [onMainThread] the
 * calls are made on the main thread, as the app's handlers expect.
 */
class ListenerRegistry<T>(private val onMainThread: Boolean) :
    ListenerHandle<T>, app.listener.ListenerHandle<T> {

    private class Entry<T>(val listener: T, val isInternal: Boolean)

    private val entries = LinkedHashMap<String, Entry<T>>()

    override fun subscribe(isInternal: Boolean, key: String, listener: T) {
        synchronized(entries) { entries[key] = Entry(listener, isInternal) }
    }

    override fun unsubscribe(key: String): T? = synchronized(entries) { entries.remove(key)?.listener }

    override fun addListener(listener: T) {
        subscribe(false, keyOf(listener), listener)
    }

    override fun addKeyedListener(overwrite: Boolean, key: String, listener: T) {
        synchronized(entries) {
            if (overwrite || !entries.containsKey(key)) entries[key] = Entry(listener, false)
        }
    }

    override fun getListener(key: String): T? = synchronized(entries) { entries[key]?.listener }

    /** Adds [listener] under a key of its own (as addListener). */
    fun subscribe(listener: T) = addListener(listener)

    /** Removes [listener] added by subscribe or addListener. */
    fun unsubscribe(listener: T) {
        unsubscribe(keyOf(listener))
    }

    val listeners: List<T>
        get() = snapshot()

    fun clear() {
        synchronized(entries) { entries.clear() }
    }

    fun broadcast(block: (T) -> Unit) {
        for (listener in snapshot()) {
            if (onMainThread) ResponseDispatcher.dispatch(block, listener) else block(listener)
        }
    }

    private fun snapshot(): List<T> = synchronized(entries) {
        val (internal, others) = entries.values.partition { it.isInternal }
        (internal + others).map { it.listener }
    }

    override fun toString(): String = "ListenerRegistry(onMainThread=$onMainThread, keys=${synchronized(entries) { entries.keys.toList() }})"

    private fun keyOf(listener: T): String = "listener-" + System.identityHashCode(listener)
}
