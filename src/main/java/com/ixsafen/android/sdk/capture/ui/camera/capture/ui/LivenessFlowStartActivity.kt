package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import androidx.appcompat.app.AppCompatActivity

/** The liveness flow's start screen, as far as the app's dispatchers reach it: its error dialog's close ends it. */
open class LivenessFlowStartActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun k(activity: LivenessFlowStartActivity) {
            activity.finish()
        }

        @JvmStatic
        fun i(activity: LivenessFlowStartActivity) {
            activity.finish()
        }
    }
}
