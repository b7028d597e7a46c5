package app.session

import app.channel.state.SessionApi
import app.events.EventListener

/**
 * Session API that also listens for events, and exposes readiness and the current session, which
 * may be null.
 */
internal interface SessionProvider : SessionApi, EventListener {
    val isReady: Boolean
    val session: Session?
}
