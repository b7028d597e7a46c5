/*
 * Routes each parsed socket frame either to a request waiting for its acknowledgement or to the
 * event dispatcher. Construction registers the processor as a listener on the connection manager.
 * After that, frames come in through onMessage, are parsed by the command factory and logged, then
 * matched by request id against ackMap.pending. Socket close and socket error reset ack state and
 * evict HTTP connections. cancelPendingAcks does the same and also fails every pending entry with
 * a no-ack SessionException.
 */
package app.command3

import app.channel.state.ChatContext
import app.command.LoginCommand
import app.command.MessageCommand
import app.events.EventDispatcher
import app.log.LogLevel
import app.log.LogTag
import app.log.Logger2
import commands.CommandFactory
import error.SendbirdException
import error.SessionException
import util.executor.ApiResult
import util.executor.PerfTracer
import websocket.ConnectionManager
import websocket.MessageListener

internal class CommandProcessor(
    private val context: ChatContext,
    internal val apiClient: ApiClient,
    internal val wsClient: ConnectionManager,
    private val eventDispatcher: EventDispatcher,
    private val commandFactory: CommandFactory,
) :
    MessageListener {

    /**
     * Holds the entries waiting for an ack, keyed by request id. It is built from the shared
     * context on first access.
     */
    internal val ackMap: AckMap by lazy {
        AckMap(context)
    }

    init {
        PerfTracer.mark("cr1")
        // Registration happens in the constructor, so no separate subscribe call is needed before
        // frames reach onMessage.
        this.wsClient.addListener(this)
        PerfTracer.mark("cr2")
    }


    override fun onOpened(webSocketId: String) {
    }

    /**
     * A clean close and an error (next method) reset ack state in the same way.
     */
    override fun onClosed(webSocketId: String, clean: Boolean, exception: SendbirdException) {
        ackMap.onSocketDisconnected()
        apiClient.evictConnections()
    }

    override fun onError(webSocketId: String, clean: Boolean, exception: SendbirdException) {
        ackMap.onSocketDisconnected()
        apiClient.evictConnections()
    }

    override fun onMessage(webSocketId: String, payload: String) {
        // When the factory cannot parse a payload it returns null, and the frame is dropped
        // without logging.
        val command = commandFactory.parse(payload) ?: return

        val commandType = command.commandType
        Logger2.debug("Recv: ${commandType.name}${command.payload}" ?: "Command: $command")
        // A successful login is logged with its user, connection and app details at debug level,
        // and with the raw payload at internal level.
        if (command is LoginCommand.Success) {
            Logger2.logLowestLevel(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: LOGI: {user=${command.loginInfo.jsonHelper}, connectionConfig=${command.loginInfo.options}, appInfo=${command.loginInfo.settings})",
                LogLevel.INTERNAL to "LOGI succeeded(command: ${command.payload})"
            )
        } else {
            Logger2.logLowestLevel(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: $payload",
                LogLevel.DEV to "Socket command parsed to (command: ${command.javaClass.simpleName})"
            )
        }

        when (command) {
            is MessageCommand -> {
                // A MessageCommand only reports its error to the ack map under its request id.
                // With no id nothing happens, and it never reaches the event dispatcher.
                val requestId: String? = command.requestId
                requestId?.let { it ->
                    ackMap.reportError(command.error, it)
                }
            }
            else -> {
                // Set to true only when the command type needs an ack and either a pending entry
                // matched or the request queue still holds the payload's request id.
                val acked = run {
                    if (commandType.isAckRequired) {
                        Logger2.dev(">> AckMap::ackReceived(${command.requestId})")
                        // Without a request id, fall back to the one carried in the payload
                        val requestId: String? = command.requestId
                            ?: if (command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty()) {
                                command.requestIdInPayload
                            } else {
                                null
                            }
                        // The entry is removed before it is completed, so a repeated ack finds
                        // nothing and cannot complete it twice.
                        val ackReceived = requestId?.let { id ->
                            ackMap.pending.remove(id)?.let {
                                // An ack is sent back only when the match came through the payload
                                // id, meaning the command's own requestId is null or empty.
                                if (command.requestId.isNullOrEmpty()) {
                                    command.sendAck()
                                }
                                it.complete(ApiResult.Success(command), true)
                                true
                            }
                        } ?: false
                        // Example: requestId is null, the payload id is "r1" and "r1" is not in
                        // pending, but the request queue has "r1" pending. The result is true, so
                        // the command is not dispatched.
                        ackReceived || context.requestQueue.hasPendingRequest(command.requestIdInPayload)
                    } else {
                        false
                    }
                }
                Logger2.debug(
                    "command: [$commandType]: ackHandled=$acked, ${
                        context.requestQueue.hasPendingRequest(
                            command.requestIdInPayload
                        )
                    }"
                )
                if (!acked) {
                    // Commands that were not acked are dispatched only once the context is
                    // initialized. LoginCommand is the exception and always goes through.
                    if (context.initialized || command is LoginCommand) {
                        eventDispatcher.dispatch2(command)
                    } else {
                        Logger2.debug("Discard the command[${command.javaClass.simpleName}] because app is in background")
                    }
                }
            }
        }
    }

    /**
     * Cancels in-flight API calls, evicts pooled connections, then fails every ack still pending.
     */
    fun cancelPendingAcks() {
        apiClient.cancelAll()
        apiClient.evictConnections()

        Logger2.dev(">> AckMap::cancelAll")
        // Remove each entry first, so each entry is completed once and is no longer in the map
        // during the callbacks.
        val keys = ackMap.pending.keys.toList().mapNotNull { ackMap.pending.remove(it) }

        keys.forEach { entry ->
            entry.complete(
                ApiResult.Failure(
                    SessionException(
                        SessionException.TYPE_NO_ACK,
                        "Request[${entry.requestName}] was interrupted before receiving ack from the server. " +
                                "Maybe the connection was closed."
                    ),
                    fromFallbackApi = false
                ),
                true
            )
        }
    }
}
