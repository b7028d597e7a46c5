package app.dispatch

/** Opens the camera's capture sessions; a [Listener] takes each session once it is configured. */
interface SessionOpener {
    fun interface Listener {
        fun attachTo(session: SyncedSessionImpl)
    }
}

/** A capture session the camera opened, [configured] once the camera has set it up. */
class SyncedSessionImpl {
    @Volatile
    var configured = false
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
