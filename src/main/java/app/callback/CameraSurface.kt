package app.callback

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A surface that the camera is given later: the completer of the future that waits for it, and
 * the rotation (degrees, 0..359) that its content needs.
 */
class CameraSurface {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null

    @JvmField
    var rotationDegrees: Int = 0
}
