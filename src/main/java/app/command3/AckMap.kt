/*
 * Tracks requests that are waiting for an acknowledgement, keyed by request id. It fails them when
 * the server reports an error, the socket drops or a per-entry timer runs out. Each path first
 * removes the entry from the concurrent map and completes it only if that removal succeeded, so
 * only the first of these paths completes a given entry.
 */
package app.command3

import app.channel.state.ChatContext
import app.command.ReceiveSBCommand
import app.log.Logger2
import error.SendbirdException
import error.SessionException
import util.executor.ApiResult
import util.executor.PingTimer
import java.util.concurrent.ConcurrentHashMap

class AckMap(val context: ChatContext) {
    val pending = ConcurrentHashMap<String, AckEntry>()

    fun reportError(e: SendbirdException, requestId: String) {
        Logger2.dev(">> AckMap::error($requestId)")
        // An id that is not pending yields null here, and nothing is completed.
        pending.remove(requestId)?.complete(ApiResult.Failure(e, false), true)
    }

    fun onSocketDisconnected() {
        Logger2.dev(">> AckMap::socketDisconnected")
        // Only entries created with failOnDisconnect are failed. The others stay pending until
        // their timer or another path removes them. The matching entries are copied into a list
        // before any removal.
        val snapshots = pending.values.filter { it.failOnDisconnect }

        snapshots.forEach {
            // Removing again skips entries that a timer or reportError took out after the snapshot
            // was made.
            val entry = pending.remove(it.requestId) ?: return@forEach
            entry.complete(
                ApiResult.Failure(
                    exception = SessionException(
                        SessionException.TYPE_NO_ACK,
                        Builder(entry)
                    ),
                    fromFallbackApi = false
                ),
                true
            )
        }
    }

    /**
     * Builds the disconnect message from the entry's requestName; a null name is printed as
     * "null".
     */
    private object Builder: (AckEntry) -> String {
        override fun invoke(entry: AckEntry): String {
            return "Request[${entry.requestName}] was interrupted before receiving ack from the server. Maybe the connection was closed."
        }
    }

    inner class AckEntry(
        val requestId: String,
        val handler: ResultCallback<ReceiveSBCommand>,
        val requestName: String?,
        val failOnDisconnect: Boolean
    ) {
        /**
         * Each entry starts its own timer as soon as it is constructed. A config timeout of 10
         * seconds becomes 10000 ms.
         */
        val timer = PingTimer(
            tag = "am-rh",
            timeoutMilliseconds = context.config.timeout * 1000L, // seconds to milliseconds
            handler = {
                // A timed-out entry leaves the map first, so it is not completed a second time.
                if (pending.remove(requestId, this@AckEntry)) {
                    complete(ApiResult.Failure(SessionException(SessionException.TYPE_NO_ACK, "[$requestName] ")), true)
                }
            }
        ).apply { start() }

        /**
         * Cancels this entry's timer, then hands the result to the handler. It does not remove the
         * entry from pending, so every caller here removes it first.
         */
        fun complete(r: ApiResult<ReceiveSBCommand>, isTimerCall: Boolean) {
            timer.cancel(isTimerCall)
            handler.onResult(r)
        }
    }
}
