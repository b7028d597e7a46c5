package websocket

import app.command.SendSBCommand
import app.log.Logger2
import error.SendbirdException

/** Sends the pinger's PING on the client's socket. */
internal class PingerEventHandler(private val client: WebSocketClientImpl) : (SendSBCommand) -> Unit {
    override fun invoke(command: SendSBCommand) {
        client.sendCommand(command)
    }
}

/**
 * No pong came back in time: the socket counts as dead. It is closed, and the listeners hear of the
 * failure (retryable) under the socket's id.
 */
internal class PingerErrorHandler(private val client: WebSocketClientImpl) : (SendbirdException) -> Unit {
    override fun invoke(e: SendbirdException) {
        val socket = client.webSocket ?: return
        val socketId = client.getWebSocketId(socket) ?: return
        Logger2.dev("Pinger error on $socketId: $e")
        client.closeCurrentSocket()
        client.executor.execute(FailedTask(client, socketId, !client.disconnectCalled.get(), e))
    }
}
