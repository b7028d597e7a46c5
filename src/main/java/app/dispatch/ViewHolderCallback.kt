package app.dispatch

import kotlinx.coroutines.flow.StateFlow

/** Binds a view to [state]: KindDispatchRunnable3's kind 1 hands the state's current value to [update]. */
class ViewHolderCallback(@JvmField val state: StateFlow<Any?>, private val onUpdate: (Any?) -> Unit) {
    fun update(value: Any?) {
        onUpdate(value)
    }
}
