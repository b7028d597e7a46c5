package com.ixsafen.android.sdk.capture.ui.camera.view

import android.hardware.Camera

/** The capture SDK's camera, as far as the app's dispatchers reach it: the parameters it sets on the camera. */
class CameraSource {
    fun interface SetParametersCallback {
        fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters
    }

    companion object {
        /** Sets the first of [focusModes] the camera supports; none supported leaves the mode as it is. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun applyFocusMode(focusModes: List<*>, parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
            val supported = parameters.supportedFocusModes.orEmpty()
            focusModes.firstOrNull { it in supported }?.let { parameters.focusMode = it as String }
            return parameters
        }
    }
}
