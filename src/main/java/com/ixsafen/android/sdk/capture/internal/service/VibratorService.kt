package com.ixsafen.android.sdk.capture.internal.service

import android.content.Context
import com.ixsafen.android.sdk.capture.utils.vibrateForSuccess

/** Gives the short vibration that confirms a capture, on the device's vibrator. */
class VibratorService(private val context: Context) {

    companion object {
        fun performVibration(service: VibratorService) {
            vibrateForSuccess(service.context)
        }
    }
}
