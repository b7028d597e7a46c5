package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/** The video output's current surface and its texture; [listeners] hear of each new surface. */
class VideoSurfaceHolder {
    fun interface Listener {
        fun onSurfaceChanged(surface: Surface)
    }

    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners = CopyOnWriteArrayList<Listener>()
}
