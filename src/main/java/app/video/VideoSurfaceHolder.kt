package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video output's current surface and its texture; [listeners] hear of each new surface and of
 * the surface going (androidx.activity.KindDispatchRunnable3's kind 13 releases both).
 */
class VideoSurfaceHolder {
    interface Listener {
        fun onSurfaceChanged(surface: Surface)

        fun onSurfaceDestroyed()
    }

    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners = CopyOnWriteArrayList<Listener>()
}
