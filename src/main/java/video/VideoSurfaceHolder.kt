package video

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * The surface a video is drawn on, made from a [SurfaceTexture]; k_2's kind 13 tells [listeners]
 * that it goes and releases both.
 */
class VideoSurfaceHolder {
    fun interface Listener {
        fun onSurfaceDestroyed()
    }

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    val listeners: MutableList<Listener> = java.util.concurrent.CopyOnWriteArrayList()
}
