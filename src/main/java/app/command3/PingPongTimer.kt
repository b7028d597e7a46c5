package app.command3

import app.channel.state.ChatContext
import app.command.SendSBCommand
import app.dispatch.CallbackDispatcher
import app.log.LogTag
import app.log.Logger2
import error.SendbirdException
import java.util.concurrent.atomic.AtomicBoolean
import util.executor.PingTimer

internal class PingPongTimer(
    internal val context: ChatContext,
    internal val pingInterval: Int,
    internal val pongTimeout: Int,
    internal val onEvent: (SendSBCommand) -> Unit,
    internal val onError: (SendbirdException) -> Unit
) {
    /**
     * The ping timer; null until the pinger is first started.
     */
    internal var pingTimer: PingTimer? = null
    internal var pongTimer: PingTimer? = null
    internal var lastPingTimeMs: Long = 0

    internal val active = AtomicBoolean(true)

    /** A ping is due: sent (unless one went out within the interval) and the pong timer started. */
    internal fun onPing() = CallbackDispatcher(this, 0).onTimeout()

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
