package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback

/**
 * The capture SDK's face video screen, as far as the app's dispatchers reach it: it shows the
 * face alignment hint that its view model reports.
 */
open class ActiveVideoCaptureFragment : Fragment() {
    internal var faceAlignmentFeedback: FaceAlignmentFeedback = FaceAlignmentFeedback.HideFeedback
        private set

    companion object {
        @JvmStatic
        internal fun h(fragment: ActiveVideoCaptureFragment?, feedback: FaceAlignmentFeedback?) {
            if (fragment == null || feedback == null) return
            fragment.faceAlignmentFeedback = feedback
        }
    }
}
