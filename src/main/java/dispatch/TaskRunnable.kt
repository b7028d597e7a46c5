package dispatch

import sync.ChannelSyncer

/** Runs one deferred action of a kind on its target; kind 9 sends a performance event. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as ChannelSyncer).dispatch(argument as ByteArray)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
