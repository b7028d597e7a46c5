package app.dispatch

/** Opens the camera's capture sessions; a [Listener] takes each session once it is configured. */
interface SessionOpener {
    fun interface Listener {
        fun attachTo(session: SyncedSessionImpl)
    }
}

/** A capture session; its [stateCallback] hears when it has closed. */
interface SyncedSession {
    val stateCallback: StateCallback

    fun interface StateCallback {
        fun onClosed(session: SyncedSession)
    }
}

/** The camera's capture sessions being created and those open, guarded by [lock]. */
class SessionRegistry {
    val lock = Any()
    val openSessions = LinkedHashSet<SyncedSession>()
    val creatingSessions = LinkedHashSet<SyncedSession>()
}

/**
 * A capture session the camera opened, [configured] once the camera has set it up; on closing it
 * leaves [registry] (TaggedRunnable tag 2) and [handleClosed] marks it no longer configured.
 */
class SyncedSessionImpl(val registry: SessionRegistry, override val stateCallback: SyncedSession.StateCallback) : SyncedSession {
    @Volatile
    var configured = false

    fun handleClosed(session: SyncedSession) {
        configured = false
    }
}

/** Runs a capture's steps on the session handed to it once that session is configured. */
class CaptureStepController {
    @Volatile
    var session: SyncedSessionImpl? = null
        private set

    companion object {
        @JvmStatic
        fun onSessionConfigured(controller: CaptureStepController, session: SyncedSessionImpl) {
            session.configured = true
            controller.session = session
        }
    }
}
