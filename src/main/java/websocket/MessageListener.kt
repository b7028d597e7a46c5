package websocket

import error.SendbirdException

/**
 * Hears the chat socket, each event tagged with the id that connect() gave the socket: opened, a
 * message (one line of the stream), closed and failed. A close or failure that may be retried says
 * so with [isRetryable].
 */
internal interface MessageListener {
    fun onOpened(webSocketId: String)

    fun onMessage(webSocketId: String, payload: String)

    fun onClosed(webSocketId: String, isRetryable: Boolean, error: SendbirdException)

    fun onError(webSocketId: String, isRetryable: Boolean, error: SendbirdException)
}
