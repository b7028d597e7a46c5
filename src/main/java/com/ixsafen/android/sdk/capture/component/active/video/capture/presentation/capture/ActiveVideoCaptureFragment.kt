package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.RectDebuggingView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModel.ViewState
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.utils.plusAssign
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The capture SDK's active video capture screen: the camera preview with the face oval. Once the
 * preview's frame is laid out, its bounds start the screen's [viewModel], which watches for the face
 * in the oval from then on; the screen shows the face alignment hint that its view model reports,
 * starts recording a moment after the face is aligned, asks for the head turn while recording, and
 * hands the finished recording to its host as the fragment result [REQUEST_KEY]. A recording that
 * timed out or was too short is told in a dialog, after which alignment starts over.
 */
open class ActiveVideoCaptureFragment : Fragment(R.layout.ixsafen_fragment_active_video_capture) {

    internal lateinit var viewModel: ActiveVideoCaptureViewModel

    internal var faceAlignmentFeedback: FaceAlignmentFeedback = FaceAlignmentFeedback.HideFeedback
        private set

    private val disposables = CompositeDisposable()
    private var viewState: ViewState = ViewState.Initial
    private val startRecordingRunnable = Runnable {
        if (viewState == ViewState.DelayStartRecording) viewModel.startRecording()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<OverlayView>(R.id.ixsafen_avc_overlay).setUp(CaptureType.VIDEO, null)
        viewModel.trackScreenAnalyticsEvent()
    }

    override fun onStart() {
        super.onStart()
        disposables += viewModel.faceAlignmentFeedback.subscribe {
            onFaceAlignmentFeedback(this, it)
            showHint(FEEDBACK_TEXTS[it::class.java])
        }
        disposables += viewModel.viewState.subscribe { onViewState(it) }
        val previewFrame = requireView().findViewById<FrameLayout>(R.id.ixsafen_avc_preview)
        previewFrame.post { startWithPreviewBounds(previewFrame, this) }
    }

    override fun onStop() {
        disposables.clear()
        view?.removeCallbacks(startRecordingRunnable)
        viewState = ViewState.Initial
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) viewModel.onDestroy()
        super.onDestroy()
    }

    private fun onViewState(state: ViewState) {
        viewState = state
        when (state) {
            ViewState.DelayStartRecording -> view?.postDelayed(startRecordingRunnable, DELAY_START_RECORDING_MILLISECONDS)
            ViewState.RecordingStarted -> showHint(R.string.ixsafen_avc_head_turn_guidance)
            ViewState.RecordingFinished -> setFragmentResult(REQUEST_KEY, Bundle())
            ViewState.RecordingTimeout -> showAlert(R.string.ixsafen_avc_recording_timeout, viewModel::onRecordingTimeoutAlertDialogDismissed)
            ViewState.RecordingIsTooShort -> showAlert(R.string.ixsafen_avc_recording_too_short, viewModel::onRecordingTooShortAlertDialogDismissed)
            ViewState.FaceAlignmentTimeout -> showHint(R.string.ixsafen_avc_face_alignment_timeout)
            else -> Unit
        }
    }

    private fun showHint(textResId: Int?) {
        view?.findViewById<TextView>(R.id.ixsafen_avc_feedback)?.text = textResId?.let { getString(it) }.orEmpty()
    }

    private fun showAlert(messageResId: Int, onDismissed: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(messageResId)
            .setPositiveButton(R.string.ixsafen_ok, null)
            .setOnDismissListener { onDismissed() }
            .show()
    }

    companion object {
        const val REQUEST_KEY = "ixsafen_avc_capture"
        private const val DELAY_START_RECORDING_MILLISECONDS = 1_000L
        private val FEEDBACK_TEXTS = mapOf<Class<*>, Int>(
            FaceAlignmentFeedback.ShowFeedback.FaceNotDetected::class.java to R.string.ixsafen_avc_face_alignment_feedback_no_face_detected,
            FaceAlignmentFeedback.ShowFeedback.FaceNotCentered::class.java to R.string.ixsafen_avc_face_alignment_feedback_not_centered,
            FaceAlignmentFeedback.ShowFeedback.MoveCloser::class.java to R.string.ixsafen_avc_face_alignment_feedback_move_closer,
            FaceAlignmentFeedback.ShowFeedback.MoveBack::class.java to R.string.ixsafen_avc_face_alignment_feedback_move_back,
        )

        @JvmStatic
        internal fun onFaceAlignmentFeedback(fragment: ActiveVideoCaptureFragment?, feedback: FaceAlignmentFeedback?) {
            if (fragment == null || feedback == null) return
            fragment.faceAlignmentFeedback = feedback
        }

        /** Posted to the preview frame: starts the model with the frame's laid-out bounds. */
        @JvmStatic
        fun startWithPreviewBounds(previewFrame: FrameLayout, fragment: ActiveVideoCaptureFragment) {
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
        internal fun showDetectedFace(debugView: RectDebuggingView?, result: FaceDetectorResult.FaceDetected?) {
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
