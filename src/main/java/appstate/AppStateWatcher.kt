package appstate

import java.lang.ref.WeakReference

/** The one watcher of the app's foreground state; its subscribers are held weakly. */
class AppStateWatcher private constructor() {
    @JvmField
    val subscribers: MutableSet<WeakReference<*>> = HashSet()

    companion object {
        private val instance = AppStateWatcher()

        @JvmStatic
        fun getInstance(): AppStateWatcher = instance
    }
}
