package com.ixsafen.android.sdk.capture.ui.camera.view

import android.hardware.Camera
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode

/** The capture SDK's camera preview, as far as the app's dispatchers reach it: the torch it sets on the camera. */
class CameraSourcePreview {
    companion object {
        /** Sets the flash mode of [torchMode] where the camera supports it; otherwise the mode stays. */
        @JvmStatic
        @Suppress("DEPRECATION")
        internal fun applyTorchMode(torchMode: TorchMode, parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
            val mode = when (torchMode) {
                TorchMode.ON -> Camera.Parameters.FLASH_MODE_TORCH
                TorchMode.OFF -> Camera.Parameters.FLASH_MODE_OFF
                TorchMode.AUTO -> Camera.Parameters.FLASH_MODE_AUTO
            }
            if (mode in parameters.supportedFlashModes.orEmpty()) parameters.flashMode = mode
            return parameters
        }
    }
}
