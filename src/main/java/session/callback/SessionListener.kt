package session.callback

import error.SendbirdException

/**
 * Told by the session manager how a refresh of the session key ended (ChatMain is the one).
 */
internal interface SessionListener {
    fun onSessionRefreshed()

    fun onSessionError(sendbirdException: SendbirdException)

    /** The session was revoked; [handler] clears it once the listener has disconnected. */
    fun onSessionClosed(handler: SessionClosedHandler)
}

/** Clears a revoked session. */
internal fun interface SessionClosedHandler {
    fun onClosed()
}
