package app.modules

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the chat screens' modules that what they show has changed: every registered refresh runs,
 * on the caller's thread.
 */
object ModuleUpdater {
    private val refreshes = CopyOnWriteArrayList<Runnable>()

    fun register(refresh: Runnable) {
        refreshes.addIfAbsent(refresh)
    }

    fun unregister(refresh: Runnable) {
        refreshes.remove(refresh)
    }

    fun update() {
        refreshes.forEach { it.run() }
    }
}
