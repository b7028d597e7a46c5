package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The liveness flow's start screen, as far as the app's dispatchers reach it: its error dialog's close ends it. */
open class LivenessFlowStartActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun onErrorDialogClosed(activity: LivenessFlowStartActivity) {
            activity.finish()
        }

        @JvmStatic
        fun i(activity: LivenessFlowStartActivity) {
            activity.finish()
        }

        /** The same close, from the screen's dialog (KindDispatchRunnable3's kind 18). */
        @JvmStatic
        fun j(activity: LivenessFlowStartActivity) {
            activity.finish()
        }

        /** The same close, from a screen that the start activity hosts (KindDispatchRunnable2's kind 15). */
        @JvmStatic
        fun finishHostActivity(fragment: Fragment) {
            (fragment.activity as? LivenessFlowStartActivity)?.finish()
        }
    }
}
