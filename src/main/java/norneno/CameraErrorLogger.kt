/*
 * Logs each image capture failure, together with its exception, as an error.
 */
package norneno

import app.logging.Logger
import androidx.camera.core.ImageCaptureException

object CameraErrorLogger : (ImageCaptureException) -> Unit {
    override fun invoke(error: ImageCaptureException) {
        Logger.e("Camera error ",error)
    }
}
