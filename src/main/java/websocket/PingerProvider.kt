package websocket

import app.command3.PingPongTimer

internal class PingerProvider(
    private val client: WebSocketClientImpl,
) : () -> PingPongTimer {
    /**
     * Interval and timeout are read from the session each time the pinger is built.
     */
    override fun invoke(): PingPongTimer = PingPongTimer(
        client.sdkContext,
        client.sdkContext.session.pingInterval,
        client.sdkContext.session.pongTimeout,
        PingerEventHandler(client),
        PingerErrorHandler(client),
    )
}
