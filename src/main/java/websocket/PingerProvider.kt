package websocket

import app.command3.PingPongTimer

internal class PingerProvider(
    private val client: WebSocketClientImpl,
) : () -> PingPongTimer {
    /**
     * Interval and timeout are read from the session (seconds) each time the pinger is built; the
     * pinger's timers count milliseconds.
     */
    override fun invoke(): PingPongTimer = PingPongTimer(
        client.sdkContext,
        client.sdkContext.session.pingInterval * 1000,
        client.sdkContext.session.pongTimeout * 1000,
        PingerEventHandler(client),
        PingerErrorHandler(client),
    )
}
