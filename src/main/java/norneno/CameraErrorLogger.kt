package norneno

import app.logging.Logger
import app.callbacks.l0_2

/**
 * Logs every camera error it receives and does nothing else.
 */
object CameraErrorLogger : (l0_2) -> Unit {
    override fun invoke(error: l0_2) {
        Logger.e("Camera error ",error)
    }
}
