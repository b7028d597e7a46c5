package util.executor

import android.os.Handler
import android.os.Looper
import app.stats.StatType

/**
 * Hands results to the SDK's callers on the main thread: each action runs with its target, and
 * a null target runs nothing.
 */
object ResponseDispatcher {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** The stat types that each key of the server's allowed stats stands for (the part before ':'). */
    internal val statTypesByKey: Map<String, List<StatType>> =
        StatType.values().groupBy { it.value.substringBefore(':') }

    fun <T> dispatch(action: (T) -> Unit, target: T?) {
        if (target == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) action(target) else post(action, target)
    }

    fun <T> post(action: (T) -> Unit, target: T?) {
        if (target == null) return
        handler.post { action(target) }
    }
}
