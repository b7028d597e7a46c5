/*
 * Receives OkHttp callbacks for every socket the client opens and turns them into client actions.
 * Each callback looks up the socket's id, and a socket with no id is logged and ignored. onOpen,
 * onFailure and onClosed first pass through client.lock to wait for connect() to finish
 * registering. They then compare the id with the current socket's id, so a replaced socket can't
 * change the current state. Text is split on newlines in the shared logBuffer, and each message,
 * open, failure and close task goes to the client's single-thread executor.
 */
package websocket

import error.SendbirdException
import error.ServerUnreachableException
import app.log.LogLevel
import app.log.LogTag
import log.Logger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class WebSocketEventListener(
    private val client: WebSocketClientImpl,
) : WebSocketListener() {
    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        // Waits until a connect() in progress has registered its socket.
        synchronized(client.lock) {}
        Logger.logLowestLevel(
            LogTag.CONNECTION,
            LogLevel.DEBUG to "Socket closed",
            LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${client.disconnectCalled.get()}, $throwable, $response",
        )

        val triggeredWebSocketId = client.getWebSocketId(webSocket)

        if (triggeredWebSocketId == null) {
            Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
            return
        } else {
            val currentWebSocketId = client.webSocket?.let { client.getWebSocketId(it) }
            Logger.dev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId)")
            // Only the current socket is torn down here. A replaced socket's failure still queues
            // a FailedTask carrying its own id.
            if (currentWebSocketId == triggeredWebSocketId) {
                client.closeCurrentSocket()
            }
            // disconnectCalled is read when the task is queued; a failure that follows
            // disconnect() is not broadcast.
            client.executor.execute(
                FailedTask(
                    client = client,
                    socketId = triggeredWebSocketId,
                    shouldBroadcastEvent = !client.disconnectCalled.get(),
                    exception = ServerUnreachableException("Socket onFailure() called by $throwable", throwable),
                ),
            )
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Any frame, binary or text, stops the pong timer, even one from a socket with no known
        // id.
        client.getPinger().stopPongTimer()

        client.getWebSocketId(webSocket)?.let { webSocketId ->
            val payload = bytes.utf8()
            client.executor.execute {
                client.handleMessage(
                    webSocketId,
                    payload,
                )
            }
        } ?: run {
            Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        client.getPinger().stopPongTimer()

        client.getWebSocketId(webSocket)?.let { webSocketId ->
            // Messages are newline-delimited; each complete one is dispatched.
            client.logBuffer.apply {
                append(text)
                while (true) {
                    // Suppose the buffer holds "A\nB" after the append: i is 1, "A" is dispatched,
                    // the buffer becomes "B", and the next pass finds no newline.
                    val i = indexOf("\n")
                    // This returns from onMessage itself. A trailing partial message stays buffered.
                    if (i < 0) return

                    // msg is a new value on each pass, so every queued task keeps its own message,
                    // in buffer order.
                    val msg = substring(0, i)
                    delete(0, i + 1)
                    client.executor.execute {
                        client.handleMessage(
                            webSocketId,
                            msg,
                        )
                    }
                }
            }
        } ?: run {
            Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        synchronized(client.lock) {}
        Logger.dev("onOpen instance : $client")

        val triggeredWebSocketId = client.getWebSocketId(webSocket)
        if (triggeredWebSocketId == null) {
            Logger.dev("onOpen() Cannot find the webSocketId")
            return
        } else if (triggeredWebSocketId == client.webSocket?.let { client.getWebSocketId(it) }) {
            client.connectionState.set(ConnectionManager.ConnectionState.CONNECTED)
            // OkHttp gives a null handshake for a connection without TLS, so the version is logged
            // only for secure sockets.
            response.handshake?.let { handshake ->
                val tlsVersion = handshake.tlsVersion.javaName

                Logger.debugWithTag(
                    LogTag.CONNECTION,
                    "Socket opened: TLS version = $tlsVersion",
                )
            }

            client.executor.execute {
                client.handleConnect(triggeredWebSocketId)
            }
        } else {
            client.closeSocket(webSocket)
        }
    }

    /**
     * Follows the same path as onFailure, but queues a ClosedTask whose message includes the
     * server's close code.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        synchronized(client.lock) {}
        Logger.logLowestLevel(
            LogTag.CONNECTION,
            LogLevel.DEBUG to "Socket closed",
            LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${client.disconnectCalled.get()}",
        )

        val triggeredWebSocketId = client.getWebSocketId(webSocket)

        if (triggeredWebSocketId == null) {
            Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
            return
        } else {
            val currentWebSocketId = client.webSocket?.let { client.getWebSocketId(it) }
            Logger.dev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId)")
            if (currentWebSocketId == triggeredWebSocketId) {
                client.closeCurrentSocket()
            }
            client.executor.execute(
                ClosedTask(
                    client = client,
                    socketId = triggeredWebSocketId,
                    shouldBroadcastEvent = !client.disconnectCalled.get(),
                    exception = SendbirdException("WS connection closed by server. $code", 800200),
                ),
            )
        }
    }
}
