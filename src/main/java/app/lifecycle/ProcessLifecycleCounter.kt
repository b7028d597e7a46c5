package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The whole app's lifecycle, counted over its activities: started and resumed ones, and whether
 * the pause and the stop were sent since the last activity went; KindDispatchRunnable's kind 5 is the delayed check
 * that sends them once the counters reach zero.
 */
class ProcessLifecycleCounter : LifecycleOwner {
    @JvmField
    var startedCounter = 0

    @JvmField
    var resumedCounter = 0

    @JvmField
    var pauseSent = true

    @JvmField
    var stopSent = true

    @JvmField
    val registry = LifecycleRegistry(this)

    override val lifecycle get() = registry
}
