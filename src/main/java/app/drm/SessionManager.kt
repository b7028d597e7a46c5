package app.drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Pre-acquires the DRM sessions of formats about to play, through [drm], while it is prepared
 * (prepareCount above zero, on [looper]); [references] holds the references so acquired.
 */
class SessionManager(private val drm: DrmSessionManager) {
    var prepareCount = 0
    var looper: Looper? = null
    val references: MutableSet<SessionReference> = HashSet()

    fun acquire(looper: Looper, eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession? =
        drm.acquireSession(looper, eventDispatcher, format)

    /** One pre-acquired session of the manager; released once the player no longer needs it. */
    inner class SessionReference(val eventDispatcher: DrmSessionEventListener.EventDispatcher?) {
        val manager: SessionManager get() = this@SessionManager
        var released = false
        var session: DrmSession? = null
    }
}
