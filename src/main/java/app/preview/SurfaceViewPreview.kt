package app.preview

import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat

/**
 * A camera preview drawn on a SurfaceView: the camera's surface request is answered with the
 * view's surface once that surface has the requested size.
 */
class SurfaceViewPreview(@JvmField val surfaceView: SurfaceView) {
    @JvmField
    val surfaceCallback = SurfaceCallback(this)

    init {
        surfaceView.holder.addCallback(surfaceCallback)
    }

    class SurfaceCallback(@JvmField val owner: SurfaceViewPreview) : SurfaceHolder.Callback {
        @JvmField
        var surfaceRequest: SurfaceRequest? = null

        @JvmField
        var targetSize: Size? = null

        /** Whether the current request was given a surface. */
        @JvmField
        var surfaceProvided = false

        private var currentSize: Size? = null

        /** A request still waiting for a surface is told that none will come. */
        fun cancelPreviousRequest() {
            val request = surfaceRequest ?: return
            if (!surfaceProvided) request.willNotProvideSurface()
        }

        /** Hands the view's surface to the request when it exists at the requested size. */
        fun tryToComplete(): Boolean {
            val request = surfaceRequest ?: return false
            val surface = owner.surfaceView.holder.surface
            if (surfaceProvided || surface == null || !surface.isValid || currentSize != targetSize) return false
            surfaceProvided = true
            request.provideSurface(surface, ContextCompat.getMainExecutor(owner.surfaceView.context)) { }
            return true
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            currentSize = Size(width, height)
            tryToComplete()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // A request still waiting will get no surface from this view; any later one needs a new
            // surface.
            cancelPreviousRequest()
            surfaceRequest = null
            surfaceProvided = false
            currentSize = null
        }
    }
}
