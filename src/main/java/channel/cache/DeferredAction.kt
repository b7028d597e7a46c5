package channel.cache

import app.channel.broadcast.FinishListener
import connection.ConnectionStateMachine
import connection.DisconnectReason
import java.util.concurrent.Callable

/**
 * Work queued on the connection's event executor. Kind 1: [target] (a ConnectionStateMachine)
 * disconnects for [reason] (a DisconnectReason), then [listener] (a FinishListener, may be null)
 * is told it finished, as a connect with another user needs.
 */
internal class DeferredAction(
    private val kind: Int,
    private val target: Any,
    private val reason: Any?,
    private val listener: Any?,
) : Callable<Unit> {
    override fun call() {
        when (kind) {
            1 -> (target as ConnectionStateMachine).disconnect(reason as DisconnectReason) {
                (listener as FinishListener?)?.onFinished()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
