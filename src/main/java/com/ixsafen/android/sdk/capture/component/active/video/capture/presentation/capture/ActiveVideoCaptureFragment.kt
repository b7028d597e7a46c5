package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.RectDebuggingView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * The capture SDK's active video capture screen as far as the app's dispatchers reach it: once the
 * camera preview's frame is laid out, its bounds start the screen's [viewModel], which watches for
 * the face in the oval from then on. It shows the face alignment hint that its view model reports.
 */
open class ActiveVideoCaptureFragment : Fragment() {

    internal lateinit var viewModel: ActiveVideoCaptureViewModel

    internal var faceAlignmentFeedback: FaceAlignmentFeedback = FaceAlignmentFeedback.HideFeedback
        private set

    companion object {
        @JvmStatic
        internal fun h(fragment: ActiveVideoCaptureFragment?, feedback: FaceAlignmentFeedback?) {
            if (fragment == null || feedback == null) return
            fragment.faceAlignmentFeedback = feedback
        }

        /** Posted to the preview frame: starts the model with the frame's laid-out bounds. */
        @JvmStatic
        fun f(previewFrame: FrameLayout, fragment: ActiveVideoCaptureFragment) {
            fragment.viewModel.onStart(
                IxsafenRectF(
                    previewFrame.left.toFloat(),
                    previewFrame.top.toFloat(),
                    previewFrame.right.toFloat(),
                    previewFrame.bottom.toFloat()
                )
            )
        }

        /** Each detected face is outlined on the debug overlay, when the screen has one. */
        @JvmStatic
        internal fun e(debugView: RectDebuggingView?, result: FaceDetectorResult.FaceDetected?) {
            if (debugView == null || result == null) return
            debugView.showFace(result.inputRect, result.faceRect)
        }

        /** A scheduled step of the screen, run as the Action it was handed in. */
        @JvmStatic
        fun invokeCallback(callback: () -> Unit) {
            callback()
        }
    }
}
