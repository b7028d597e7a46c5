/*
 * Drives ActiveVideoCaptureViewModelImpl with face results and head-turn states fed by hand, a
 * fake camera that logs start, stop and reset, and a TestScheduler for the timers. Every state
 * change therefore happens synchronously inside the test. Each test calls onStart with the frame,
 * feeds an aligned face, and then starts recording. The assertions compare the whole list of
 * emitted view states and the whole camera log.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import android.media.Image
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.IxsafenCameraController
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetector
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.OvalRect
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentChecks
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToFaceAlignmentMapper
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToPreviewCoordinatesTransformer
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModel.ViewState
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/** The video recording's rules: a head turn under 1.5 s is too short, a face lost while recording starts the alignment over. */
class ActiveVideoCaptureViewModelImplTest {

    /**
     * Only the timer scheduler is virtual, and AvcTimer uses the same provider. The ui and
     * computation schedulers run inline on trampoline, so time moves only through advanceTimeBy.
     */
    private val timer = TestScheduler()
    private val schedulers = object : SchedulersProvider() {
        override val ui get() = Schedulers.trampoline()
        override val computation get() = Schedulers.trampoline()
        override val timer get() = this@ActiveVideoCaptureViewModelImplTest.timer
    }
    private val faces = PublishSubject.create<FaceDetectorResult>()
    private val headTurn = PublishSubject.create<HeadTurnGuidanceViewModel.ViewState>()
    private val camera = mutableListOf<String>()
    private val frame = IxsafenRectF(0f, 0f, 100f, 100f)

    private val viewModel = ActiveVideoCaptureViewModelImpl(
        ovalRect = object : OvalRect {
            // The oval is the full width-by-height rect it is asked for, so a face must stay
            // within the frame's bounds.
            override fun get(width: Float, height: Float) = IxsafenRectF(0f, 0f, width, height)
        },
        faceDetector = object : FaceDetector {
            override val resultObservable = faces
            override fun isReady() = true
            override fun process(image: Image) = Unit
            override fun close() = Unit
        },
        cameraController = object : IxsafenCameraController {
            override fun startRecording() { camera += "start" }
            override fun stopRecording() { camera += "stop" }
            override fun reset() { camera += "reset" }
            override fun onStop() = Unit
            override fun onDestroy() = Unit
        },
        faceAlignmentTimer = AvcTimer(schedulers),
        headTurnGuidanceViewModel = object : HeadTurnGuidanceViewModel {
            override val viewState = headTurn
            override fun handleFaceRotation(faceAngle: Float) = Unit
        },
        toPreviewCoordinatesTransformer = ToPreviewCoordinatesTransformer(),
        toFaceAlignmentMapper = ToFaceAlignmentMapper(FaceAlignmentChecks()),
        toFaceAlignmentFeedbackMapper = ToFaceAlignmentFeedbackMapper(),
        analytics = IxsafenAnalyticsImpl(),
        schedulersProvider = schedulers,
    )
    /**
     * The observer subscribes at construction, so Initial is recorded before onStart is called.
     */
    private val states = viewModel.viewState.test()

    /**
     * Builds an 80x80 face centred at centerX. At 50 it spans 10..90 and sits inside the oval; at
     * 90 it spans 50..130 and leaves it.
     */
    private fun face(centerX: Float) =
        FaceDetectorResult.FaceDetected(frame, IxsafenRectF(centerX - 40f, 10f, centerX + 40f, 90f), 0f)

    @Test
    fun aHeadTurnUnderOneAndAHalfSecondsIsTooShortAndAfterItTheRecordingFinishes() {
        viewModel.onStart(frame)
        // In this sequence, an aligned face moves the state to DelayStartRecording.
        faces.onNext(face(50f))
        viewModel.startRecording()
        // Only 1,000 ms of recording pass before the head turn completes. That is under the 1.5 s
        // minimum, so the view model reports RecordingIsTooShort and the camera logs stop then
        // reset.
        timer.advanceTimeBy(1_000, TimeUnit.MILLISECONDS)
        headTurn.onNext(HeadTurnGuidanceViewModel.ViewState(isCompleted = true))
        // Dismissing the alert returns the state to FaceAlignment, and recording starts again
        // without a new face result.
        viewModel.onRecordingTooShortAlertDialogDismissed()
        viewModel.startRecording()
        // 1,700 ms is past the minimum, so this completion gives RecordingFinished with a single
        // stop and no reset.
        timer.advanceTimeBy(1_700, TimeUnit.MILLISECONDS)
        headTurn.onNext(HeadTurnGuidanceViewModel.ViewState(isCompleted = true))

        assertEquals(
            listOf(ViewState.Initial, ViewState.DelayStartRecording, ViewState.RecordingStarted, ViewState.RecordingIsTooShort,
                ViewState.FaceAlignment, ViewState.RecordingStarted, ViewState.RecordingFinished),
            states.values()
        )
        assertEquals(listOf("start", "stop", "reset", "start", "stop"), camera)
    }

    @Test
    fun aFaceThatLeavesTheOvalWhileRecordingDropsTheRecording() {
        viewModel.onStart(frame)
        faces.onNext(face(50f))
        viewModel.startRecording()
        // Moving the face centre to 90 takes it out of the oval during recording. The camera is
        // stopped and reset, and the state falls back to FaceAlignment.
        faces.onNext(face(90f))

        assertEquals(ViewState.FaceAlignment, states.values().last())
        assertEquals(listOf("start", "stop", "reset"), camera)
    }
}
