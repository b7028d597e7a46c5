package websocket

import error.SendbirdException

/**
 * Tells the client's listeners that socket [socketId] closed (retryable), unless the close came
 * from disconnect() ([shouldBroadcastEvent] false).
 */
internal class ClosedTask(
    private val client: WebSocketClientImpl,
    private val socketId: String,
    private val shouldBroadcastEvent: Boolean,
    private val exception: SendbirdException,
) : Runnable {
    override fun run() {
        if (shouldBroadcastEvent) client.broadcast { it.onClosed(socketId, true, exception) }
    }
}

/**
 * Tells the client's listeners that socket [socketId] failed (retryable), unless the failure came
 * from disconnect() ([shouldBroadcastEvent] false).
 */
internal class FailedTask(
    private val client: WebSocketClientImpl,
    private val socketId: String,
    private val shouldBroadcastEvent: Boolean,
    private val exception: SendbirdException,
) : Runnable {
    override fun run() {
        if (shouldBroadcastEvent) client.broadcast { it.onError(socketId, true, exception) }
    }
}
