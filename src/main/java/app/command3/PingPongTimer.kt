package app.command3

import app.channel.state.ChatContext
import app.command.Command2
import app.log.LogTag
import app.log.Logger2
import error.SendbirdException
import java.util.concurrent.atomic.AtomicBoolean
import util.executor.PingTimer

internal class PingPongTimer(
    private val context: ChatContext,
    private val pingInterval: Int,
    private val pongTimeout: Int,
    private val onEvent: (Command2) -> Unit,
    private val onError: (SendbirdException) -> Unit
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var pingTimer: PingTimer
    private var pongTimer: PingTimer? = null
    private var lastPingTimeMs: Long = 0

    private val active = AtomicBoolean(true)

    /**
     * Synchronized and nulled after cancel, so repeated or concurrent calls are harmless.
     */
    @Synchronized
    fun stopPongTimer() {
        Logger2.devWithTag(LogTag.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")
        pongTimer?.cancel(true)
        pongTimer = null
    }
}
