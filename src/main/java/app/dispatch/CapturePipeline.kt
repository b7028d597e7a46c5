package app.dispatch

import androidx.camera.core.impl.CaptureConfig
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A still capture's steps before the picture, as far as the dispatchers reach them (the camera2
 * pipeline keeps its own package-private): the auto-exposure precapture (TaggedDispatcher2 tag 0)
 * and the wait for a 3A result (any other tag).
 */
class CapturePipeline {

    /** Triggers the auto-exposure precapture through [cameraControl]; [subTaskOptions] records it. */
    class AePreCaptureTask(val cameraControl: Camera2Control, val subTaskOptions: SubTaskOptions)

    /** What the steps before the capture did. */
    class SubTaskOptions {
        var aePrecaptureTriggered = false
    }

    /** Waits for a 3A result; [completer] settles the wait once the dispatcher attached it. */
    class ResultListener {
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    }

    /** The camera's control as the precapture uses it. */
    class Camera2Control(val focusMeteringControl: FocusMeteringControl)

    /**
     * Focus and metering: whether the camera is running, the template its requests use and the
     * control that sends single requests to the camera.
     */
    class FocusMeteringControl(
        val isActive: Boolean,
        val template: Int,
        val cameraControl: RequestSubmitter,
    )

    /** Sends single capture requests to the camera. */
    fun interface RequestSubmitter {
        fun submitCaptureRequests(captureConfigs: List<CaptureConfig>)
    }
}
