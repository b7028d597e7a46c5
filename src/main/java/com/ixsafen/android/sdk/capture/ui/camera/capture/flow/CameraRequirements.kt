package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig

/**
 * What the camera is needed for in a flow step, together with its torch mode.
 */
internal sealed class CameraRequirements {
    data class ImageCapture(
        val torchMode: TorchMode
    ) : CameraRequirements()

    /**
     * torchMode is var here, unlike the other cases, so it can change after creation.
     */
    data class VideoCapture(
        val captureConfig: VideoCaptureConfig,
        var torchMode: TorchMode
    ) : CameraRequirements()

    /**
     * With no camera use, the torch defaults to AUTO.
     */
    data class None(
        val torchMode: TorchMode = TorchMode.AUTO
    ) : CameraRequirements()
}
