/*
 * Declares what the capture screen needs from its model: started with the preview's bounds, it
 * drives viewState and faceAlignmentFeedback, and takes back startRecording and the
 * dialog-dismissal calls.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import io.reactivex.rxjava3.core.Observable

/** The active video capture screen's model: from aligning the face in the oval to a finished recording. */
internal interface ActiveVideoCaptureViewModel {

    val viewState: Observable<ViewState>

    val faceAlignmentFeedback: Observable<FaceAlignmentFeedback>

    /** Faces found before recording starts, in preview coordinates. */
    val detectedFace: Observable<FaceDetectorResult.FaceDetected>

    /**
     * Called on each start, once the preview frame is laid out, with that frame's left, top, right
     * and bottom.
     */
    fun onStart(previewRect: IxsafenRectF)

    fun onStop()

    fun onDestroy()

    /**
     * The fragment calls this one second after DelayStartRecording arrives, and only if that is
     * still the latest state.
     */
    fun startRecording()

    fun onRecordingTimeoutAlertDialogDismissed()

    fun onRecordingTooShortAlertDialogDismissed()

    fun trackScreenAnalyticsEvent()

    /**
     * Initial and FaceAlignment change nothing on screen, and onStop puts the fragment back to
     * Initial.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object FaceAlignment : ViewState()
        object DelayStartRecording : ViewState()
        object RecordingStarted : ViewState()
        object RecordingFinished : ViewState()
        object RecordingTimeout : ViewState()
        object RecordingIsTooShort : ViewState()
        object FaceAlignmentTimeout : ViewState()
    }
}
