package com.ixsafen.android.sdk.capture.common.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * Tells whether the runtime permissions that a capture step needs are granted: the camera for
 * every capture, and the microphone as well for a video.
 */
class RuntimePermissionsManager(private val context: Context) {

    fun hasPermissions(captureType: CaptureType): Boolean =
        permissionsFor(captureType).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    companion object {
        @JvmStatic
        fun permissionsFor(captureType: CaptureType): Array<String> =
            if (captureType == CaptureType.VIDEO) {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            } else {
                arrayOf(Manifest.permission.CAMERA)
            }
    }
}
