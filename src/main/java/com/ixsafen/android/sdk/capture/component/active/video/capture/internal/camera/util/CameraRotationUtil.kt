package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.Surface
import android.view.WindowManager

/**
 * The rotation, in degrees, that turns a frame of the camera cameraId upright on the display as it
 * is now: the sensor's orientation against the display's rotation (added for a front camera, whose
 * frames are mirrored; subtracted for a back camera).
 */
internal class CameraRotationUtil(
    private val context: Context,
    private val cameraId: String
) {

    fun getRelativeRotation(): Int {
        val characteristics = (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
            .getCameraCharacteristics(cameraId)
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val displayRotation = displayRotationDegrees()
        return if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
            (sensorOrientation + displayRotation) % 360
        } else {
            (sensorOrientation - displayRotation + 360) % 360
        }
    }

    @Suppress("DEPRECATION")
    private fun displayRotationDegrees(): Int =
        when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
}
