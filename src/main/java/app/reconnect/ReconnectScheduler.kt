package app.reconnect

import android.content.Context
import app.dispatch.BoundCallback
import util.executor.PingTimer

/**
 * Retries [attempt] with a growing pause: each [schedule] makes an attempt and arms [timer] for
 * [delay] ms; when it fires (BoundCallback.onTimeout) the delay grows by [delayIncrement] and the
 * next attempt is scheduled, until [isCancelled] is set.
 */
class ReconnectScheduler(
    var delay: Long,
    val delayIncrement: Long,
    private val attempt: (Context) -> Unit,
) {
    @Volatile
    var isCancelled = false

    var timer: PingTimer? = null

    fun schedule(context: Context) {
        if (isCancelled) return
        attempt(context)
        timer = PingTimer("ReconnectScheduler", delay, BoundCallback(this, context)).also { it.start() }
    }
}
