/*
 * Sends one queued websocket command on RequestManager's command thread after checking the gate
 * and the connection, and reports early failures to the handler. Commands needing an ack are
 * registered in the command queue's ack map before sending, and send errors are reported to that
 * map.
 */
package app.command2

import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command3.ResultCallback
import app.log.Logger2
import app.messagesync.ResponseCallback
import error.ClosedException
import error.ConnectionRequiredException
import error.SendbirdException
import util.executor.ApiResult

internal class SendCommandTask(
    val manager: RequestManager,
    val isLazy: Boolean,
    val mHandler: ResultCallback<ReceiveSBCommand>?,
    val command: SendSBCommand
) : Runnable {

    override fun run() {
        // A command counts as lazy only while the manager is not active; with isActive true, even
        // a lazy command takes the non-lazy path.
        val lazy = !manager.isActive && isLazy
        val gate = manager.commandGate
        if (!lazy && !gate.isLive) {
            // Without a handler, a rejected command is dropped silently.
            if (mHandler != null) {
                val exception = ClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                Logger2.warn(exception.message)
                mHandler.onResult(ApiResult.Failure(exception, false))
            }
            return
        }
        gate.awaitLive(lazy)
        // If the gate is still not live after waiting, the failure goes to sendFallback, which may
        // run the command's fallback instead.
        if (!gate.isLive) {
            //noinspection ThrowableNotThrown
            val exception = ConnectionRequiredException(
                "CommandQueue is not live when trying to send a command.(" + command.payload + ")"
            )
            manager.sendFallback(exception, command, mHandler)
            return
        }
        val notConnected = command.requiresConnection && !manager.webSocketClient.isOpen()
        if (notConnected) {
            if (mHandler != null) {
                //noinspection ThrowableNotThrown
                val exception = ConnectionRequiredException(
                    "Connection is not setup properly when trying to send a command.(" + command.payload + ")"
                )
                Logger2.warn(exception.message)
                mHandler.onResult(ApiResult.Failure(exception, false))
            }
            return
        }
        val callback = ResponseCallback(1, mHandler, manager, command)
        val processor = manager.commandQueue
        val ack = command.commandType.isAckRequired
        val requestId = command.requestId
        // Registering before sendCommand means the entry already exists when a send error is
        // reported; a command with an empty request id gets no entry.
        if (ack && requestId.isNotEmpty()) {
            val ackMap = processor.ackMap
            Logger2.dev(">> AckMap::add($requestId)")
            ackMap.pending[command.requestId] =
                ackMap.AckEntry(command.requestId, callback, command.payload, command.ackTimeout)
        }
        try {
            processor.wsClient.sendCommand(command)
        } catch (e: SendbirdException) {
            // The error goes to the ack map by request id rather than straight to the handler.
            processor.ackMap.reportError(e, requestId)
        }
    }
}
