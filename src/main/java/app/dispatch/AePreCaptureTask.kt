package app.dispatch

import androidx.camera.core.impl.CaptureConfig

/**
 * The auto-exposure precapture of a still capture, as far as the dispatchers reach it (the camera2
 * pipeline keeps its own package-private): TaggedDispatcher2 tag 0 triggers it through
 * [cameraControl]; [subTaskOptions] records that it ran.
 */
class AePreCaptureTask(val cameraControl: Camera2Control, val subTaskOptions: SubTaskOptions) {

    /** What the steps before the capture did. */
    class SubTaskOptions {
        var aePrecaptureTriggered = false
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
