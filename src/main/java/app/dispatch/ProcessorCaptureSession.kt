package app.dispatch

import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.SessionProcessor

/**
 * A capture session run by a [SessionProcessor]. It opens in SESSION_INITIALIZED; once the
 * processor's session has started (DispatchCallback kind 0) it takes the session config and the
 * capture requests that waited for that start.
 */
class ProcessorCaptureSession(
    val processor: SessionProcessor,
    val outputConfig: SessionConfig,
    val sessionCallback: SessionCallback
) {
    enum class State { SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }

    /** Told when the processor's capture session has started. */
    fun interface SessionCallback {
        fun onSessionStarted()
    }

    var state = State.SESSION_INITIALIZED
    var requestProcessor: SurfaceRequestProcessor? = null
    var pendingSessionConfig: SessionConfig? = null
    var pendingCaptureConfig: CaptureConfig? = null

    /** The session config in force, set once the session has started. */
    var sessionConfig: SessionConfig? = null
        private set

    /** The capture requests issued so far, in order. */
    val issuedCaptureRequests = ArrayList<CaptureConfig>()

    fun applySessionConfig(config: SessionConfig) {
        sessionConfig = config
        pendingSessionConfig = null
    }

    fun issueCaptureRequests(configs: List<CaptureConfig>) {
        issuedCaptureRequests.addAll(configs)
    }
}
