package com.ixsafen.android.sdk.capture.ui.camera.liveness

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges

/**
 * The capture SDK's screen that shows a recorded liveness video for confirmation, as far as the
 * app's click dispatchers reach it: confirming hands the performed challenges and the video's path
 * to the flow that hosts it, as the fragment result [REQUEST_KEY].
 */
open class LivenessConfirmationFragment : Fragment() {
    companion object {
        const val REQUEST_KEY = "ixsafen_liveness_confirmation"

        @JvmStatic
        fun onConfirmClicked(fragment: LivenessConfirmationFragment, challenges: LivenessPerformedChallenges, videoPath: String, view: View) {
            fragment.setFragmentResult(REQUEST_KEY, bundleOf("challenges" to challenges, "video_path" to videoPath, "view_id" to view.id))
        }

        /** The screen's other button (no recording confirmed): hands only the clicked view's id on, as the same result. */
        @JvmStatic
        fun onOtherButtonClicked(fragment: LivenessConfirmationFragment, view: View?) {
            fragment.setFragmentResult(REQUEST_KEY, bundleOf("view_id" to view?.id))
        }
    }
}
