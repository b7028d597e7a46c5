package app.dispatch

import android.util.Log
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseAttachState

/**
 * One camera's use cases, attached and active, and the capture session config built from them
 * (the part of the camera that the merged tasks, DispatchTask and DispatchRunnable3 kind 0, call).
 */
class KeySyncJob(private val cameraId: String) {
    @JvmField
    val useCaseAttachState = UseCaseAttachState(cameraId)

    /** The config of the capture session, or null while the use cases give no valid one. */
    var sessionConfig: SessionConfig? = null
        private set

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera", "{Camera@$cameraId} $message", throwable)
    }

    /** Rebuilds the session config from the active and attached use cases. */
    fun updateSession() {
        val builder = useCaseAttachState.activeAndAttachedBuilder
        sessionConfig = if (builder.isValid) builder.build() else null
    }

    /** Where the camera stands in opening its device. */
    enum class State { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, RELEASED }

    @Volatile
    var state = State.INITIALIZED

    /** Opens the camera's device; told whether the open is a scheduled retry. */
    var opener: ((Boolean) -> Unit)? = null

    fun tryOpen(fromScheduledReopen: Boolean) {
        state = State.OPENING
        opener?.invoke(fromScheduledReopen)
    }

    /** Hears that a camera may be opened again; a camera still PENDING_OPEN then opens (DispatchRunnable2 kind 4). */
    inner class PendingOpenListener {
        val camera: KeySyncJob get() = this@KeySyncJob
    }
}
