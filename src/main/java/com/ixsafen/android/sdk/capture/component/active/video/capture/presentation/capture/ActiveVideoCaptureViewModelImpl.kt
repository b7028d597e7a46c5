/*
 * Runs an active video capture screen as a state machine held in a BehaviorSubject of ViewState,
 * fed by face detector results and a head turn guidance stream. onStart subscribes to detected
 * faces, missing faces and head turn completion. Each detected face is moved into preview
 * coordinates, checked against the oval, and turned into feedback and a state change; an aligned
 * face moves Initial or FaceAlignment to DelayStartRecording. startRecording, called from outside,
 * sets RecordingStarted and runs a 100 ms tick timer; head turn completion, the 20 s limit or a
 * lost face ends the recording. One AvcTimer serves both no-face steps, and onStop clears the
 * subscriptions so onStart can subscribe again.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsCaptureStatus
import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsEvent
import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsFaceAlignment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.IxsafenCameraController
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetector
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.OvalRect
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToFaceAlignmentMapper
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToPreviewCoordinatesTransformer
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModel.ViewState
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

internal class ActiveVideoCaptureViewModelImpl(
    private val ovalRect: OvalRect,
    private val faceDetector: FaceDetector,
    private val cameraController: IxsafenCameraController,
    private val faceAlignmentTimer: AvcTimer,
    private val headTurnGuidanceViewModel: HeadTurnGuidanceViewModel,
    private val toPreviewCoordinatesTransformer: ToPreviewCoordinatesTransformer,
    private val toFaceAlignmentMapper: ToFaceAlignmentMapper,
    private val toFaceAlignmentFeedbackMapper: ToFaceAlignmentFeedbackMapper,
    private val analytics: IxsafenAnalytics,
    private val schedulersProvider: SchedulersProvider,
) : ActiveVideoCaptureViewModel {

    /**
     * Holds the last tick value times 100 ms, written on the UI scheduler by the recording timer;
     * onHeadTurnCompleted compares it with the 1.5 s minimum.
     */
    private var recordingTime = 0L

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so stopRecording can cancel only the tick timer while
     * the face subscriptions keep running; clear rather than dispose lets startRecording add a new
     * timer later.
     */
    private val recordingTimerDisposable = CompositeDisposable()

    /**
     * Starts in Initial; the is...State helpers read its current value synchronously, so
     * setViewState takes effect for the very next detector result.
     */
    private val viewStateSubject: BehaviorSubject<ViewState> =
        BehaviorSubject.createDefault(ViewState.Initial)

    /**
     * Repeated setViewState calls with the same state, such as FaceAlignment on every misaligned
     * frame, reach observers once, although the subject value is still rewritten.
     */
    override val viewState: Observable<ViewState> =
        viewStateSubject.hide().distinctUntilChanged()

    /**
     * A PublishSubject keeps nothing, so feedback emitted before a subscriber arrives is lost.
     */
    private val faceAlignmentFeedbackSubject = PublishSubject.create<FaceAlignmentFeedback>()
    /**
     * Tracking sits in doOnNext after distinctUntilChanged, so analytics fire only when the
     * feedback changes, and they run once for each subscriber of this stream.
     */
    override val faceAlignmentFeedback: Observable<FaceAlignmentFeedback> =
        faceAlignmentFeedbackSubject.hide()
            .distinctUntilChanged()
            .doOnNext { trackFaceAlignmentFeedback(it) }

    private val detectedFaceSubject = PublishSubject.create<FaceDetectorResult.FaceDetected>()
    /**
     * Faces are pushed here only outside RecordingStarted.
     */
    override val detectedFace: Observable<FaceDetectorResult.FaceDetected> =
        detectedFaceSubject.hide()

    private fun emitFaceAlignmentFeedback(feedback: FaceAlignmentFeedback) {
        faceAlignmentFeedbackSubject.onNext(feedback)
    }

    /**
     * MoveCloser and MoveBack count as a face detected, FaceNotDetected as no face and
     * HideFeedback as aligned; FaceNotCentered and any other value send nothing.
     */
    private fun trackFaceAlignmentFeedback(feedback: FaceAlignmentFeedback) {
        when (feedback) {
            FaceAlignmentFeedback.ShowFeedback.MoveCloser,
            FaceAlignmentFeedback.ShowFeedback.MoveBack,
            -> {
                trackFaceAlignmentAnalyticsEvent(AvcAnalyticsFaceAlignment.FACE_DETECTED)
            }

            FaceAlignmentFeedback.ShowFeedback.FaceNotCentered -> Unit

            FaceAlignmentFeedback.ShowFeedback.FaceNotDetected -> {
                trackFaceAlignmentAnalyticsEvent(AvcAnalyticsFaceAlignment.NO_FACE_DETECTED)
            }

            FaceAlignmentFeedback.HideFeedback -> {
                trackFaceAlignmentAnalyticsEvent(AvcAnalyticsFaceAlignment.FACE_ALIGNED)
            }

            else -> Unit
        }
    }

    /**
     * Returns a copy whose faceRect is converted from the detector's inputRect space into
     * previewRect space; faceAngle and the other fields stay as they were.
     */
    private fun getTransformedFaceDetected(
        detected: FaceDetectorResult.FaceDetected,
        previewRect: IxsafenRectF,
    ): FaceDetectorResult.FaceDetected {
        return detected.copy(
            faceRect = toPreviewCoordinatesTransformer.transform(
                detected.inputRect,
                detected.faceRect,
                previewRect,
            ),
        )
    }

    private fun observeFaceDetected(previewRect: IxsafenRectF) {
        // The oval bounds are computed once per onStart from the preview size.
        val ovalRectViewScale = ovalRect.get(previewRect.width(), previewRect.height())
        // Coordinates are transformed before observeOn, while every state read and change happens
        // after it on the UI scheduler. The filter passes an alignment only in Initial,
        // FaceAlignment, DelayStartRecording or RecordingStarted, so after a recording ends or a
        // timeout state is set, faces no longer change feedback or state.
        compositeDisposable += faceDetector.resultObservable
            .filter { result -> result is FaceDetectorResult.FaceDetected }
            .cast(FaceDetectorResult.FaceDetected::class.java)
            .map { getTransformedFaceDetected(it, previewRect) }
            .observeOn(schedulersProvider.ui)
            .doOnNext {
                // While recording, the face angle drives the head turn guidance
                if (isRecordingStartedState()) {
                    headTurnGuidanceViewModel.handleFaceRotation(it.faceAngle)
                } else {
                    detectedFaceSubject.onNext(it)
                }
            }
            .map {
                toFaceAlignmentMapper.map(
                    ovalRectViewScale,
                    it.faceRect,
                    it.faceAngle,
                    isRecordingStartedState(),
                )
            }
            .filter {
                isInitialState() || isFaceAlignmentState() || isDelayStartRecordingState() ||
                    isRecordingStartedState()
            }
            .doOnNext { emitFaceAlignmentFeedback(toFaceAlignmentFeedbackMapper.map(it)) }
            .subscribe { handleFaceAlignment(it) }
    }

    /**
     * A misaligned face sends the screen back to FaceAlignment, stopping and resetting a running
     * recording.
     */
    private fun handleFaceAlignment(faceAlignment: FaceAlignment) {
        // Cancelling first means any pending no-face feedback or timeout stops as soon as a face
        // reaches this point.
        faceAlignmentTimer.cancel()
        when (faceAlignment) {
            FaceAlignment.FaceCenterIsNotAligned,
            FaceAlignment.FaceCenterIsAligned.FaceIsTooBig,
            FaceAlignment.FaceCenterIsAligned.FaceIsTooSmall,
            -> {
                resetPreviewIfRecordingStartedState()
                setViewState(ViewState.FaceAlignment)
            }

            // In DelayStartRecording or RecordingStarted an aligned face changes nothing, so a
            // started delay or recording carries on.
            FaceAlignment.FaceCenterIsAligned.FaceIsAligned -> {
                if (isInitialState() || isFaceAlignmentState()) {
                    setViewState(ViewState.DelayStartRecording)
                }
            }

            else -> Unit
        }
    }

    /**
     * A lost face during recording ends it; the screen returns to FaceAlignment with the no-face
     * feedback, and after 5 s the state becomes FaceAlignmentTimeout unless a face cancels the
     * timer first.
     */
    internal fun handleFaceNotDetected() {
        resetPreviewIfRecordingStartedState()
        setViewState(ViewState.FaceAlignment)
        emitFaceAlignmentFeedback(FaceAlignmentFeedback.ShowFeedback.FaceNotDetected)
        startFaceNotDetectedTimeoutTimer()
    }

    private fun isDelayStartRecordingState() =
        viewStateSubject.value == ViewState.DelayStartRecording

    private fun isFaceAlignmentState() =
        viewStateSubject.value == ViewState.FaceAlignment

    private fun isInitialState() =
        viewStateSubject.value == ViewState.Initial

    private fun isRecordingStartedState() =
        viewStateSubject.value == ViewState.RecordingStarted

    /**
     * distinctUntilChanged runs on the whole result stream before the type filter, so a run of
     * consecutive equal no-face results is handled once, and another no-face result is handled
     * only after a different result has come in between.
     */
    private fun observeFaceNotDetected() {
        compositeDisposable += faceDetector.resultObservable
            .distinctUntilChanged()
            .filter { result -> result is FaceDetectorResult.FaceNotDetected }
            .cast(FaceDetectorResult.FaceNotDetected::class.java)
            .filter { onFaceNotDetected() }
            .observeOn(schedulersProvider.ui)
            .subscribe { handleFaceNotDetected() }
    }

    /**
     * Initial is left out, so in Initial a missing face is handled only by the timer started in
     * onStart.
     */
    internal fun onFaceNotDetected(): Boolean =
        isFaceAlignmentState() || isDelayStartRecordingState() || isRecordingStartedState()

    /**
     * There is no observeOn here, so onHeadTurnCompleted runs on whichever thread the guidance
     * state stream emits on.
     */
    private fun observeHeadTurnCompleted() {
        compositeDisposable += headTurnGuidanceViewModel.viewState
            .filter { state -> state.isCompleted }
            .subscribe { onHeadTurnCompleted(it) }
    }

    /**
     * Example: if the last tick value before completion was 14, recordingTime is 1,400 ms and the
     * result is RecordingIsTooShort; a value of 15 gives 1,500 ms and RecordingFinished.
     */
    private fun onHeadTurnCompleted(viewState: HeadTurnGuidanceViewModel.ViewState) {
        stopRecording()
        if (recordingTime < MIN_RECORDING_TIME_MILLISECONDS) {
            setViewState(ViewState.RecordingIsTooShort)
            analytics.track(AvcAnalyticsEvent.FaceCaptureErrorTooFast)
        } else {
            setViewState(ViewState.RecordingFinished)
            trackCaptureStatusAnalyticsEvent(AvcAnalyticsCaptureStatus.CAPTURE_COMPLETED)
        }
    }

    /**
     * The camera is reset and alignment restarts; onHeadTurnCompleted or onRecordingTimeout has
     * already stopped the recording.
     */
    private fun onAlertDialogDismissed() {
        cameraController.reset()
        setViewState(ViewState.FaceAlignment)
    }

    /**
     * Does nothing outside RecordingStarted, so callers can use it on any alignment loss; it
     * leaves the state as it is, and callers set FaceAlignment next.
     */
    private fun resetPreviewIfRecordingStartedState() {
        if (isRecordingStartedState()) {
            stopRecording()
            cameraController.reset()
            trackCaptureStatusAnalyticsEvent(AvcAnalyticsCaptureStatus.FACE_LOST)
        }
    }

    /**
     * After 5 s with no alignment result the FaceNotDetected feedback is shown, then the timeout
     * timer adds 5 s more, so a screen that never sees a face reaches FaceAlignmentTimeout after
     * about 10 s.
     */
    private fun startFaceNotDetectedFeedbackTimer() {
        faceAlignmentTimer.start(TIMER_FACE_NOT_DETECTED_FEEDBACK_MILLISECONDS) {
            emitFaceAlignmentFeedback(FaceAlignmentFeedback.ShowFeedback.FaceNotDetected)
            startFaceNotDetectedTimeoutTimer()
        }
    }

    private fun startFaceNotDetectedTimeoutTimer() {
        faceAlignmentTimer.start(TIMER_FACE_NOT_DETECTED_TIMEOUT_MILLISECONDS) {
            setViewState(ViewState.FaceAlignmentTimeout)
        }
    }

    /**
     * interval emits 0 after 100 ms, then 1, 2 and so on every 100 ms on the timer scheduler.
     * takeUntil passes on the value that meets the limit and then completes, so value 200 is
     * delivered, recordingTime becomes 20,000, and only then does doOnComplete call
     * onRecordingTimeout on the UI scheduler.
     */
    private fun startRecordingTimer() {
        recordingTimerDisposable += Observable
            .interval(
                TIMER_PERIOD_MILLISECONDS,
                TIMER_PERIOD_MILLISECONDS,
                TimeUnit.MILLISECONDS,
                schedulersProvider.timer,
            )
            .takeUntil { isRecordingTimeLimitReached(it) }
            .observeOn(schedulersProvider.ui)
            .doOnNext { updateRecordingTime(it) }
            .doOnComplete { onRecordingTimeout() }
            .subscribe()
    }

    private fun updateRecordingTime(time: Long) {
        // Tick value n maps to n × 100 ms, one period behind the real elapsed time, because value
        // 0 arrives after the first 100 ms.
        recordingTime = time * TIMER_PERIOD_MILLISECONDS
    }

    /**
     * Exact equality is enough because the values step by one and 20,000 is a multiple of 100,
     * reached at value 200.
     */
    private fun isRecordingTimeLimitReached(time: Long) =
        time * TIMER_PERIOD_MILLISECONDS == MAX_RECORDING_TIME_MILLISECONDS

    /**
     * Runs only when the timer completes; a stopRecording before the limit disposes the timer, so
     * no completion arrives.
     */
    private fun onRecordingTimeout() {
        stopRecording()
        setViewState(ViewState.RecordingTimeout)
        analytics.track(AvcAnalyticsEvent.FaceCaptureErrorTimeout)
    }

    /**
     * Clearing disposes the tick subscription, so no later tick or timeout completion arrives
     * after a stop.
     */
    private fun stopRecording() {
        cameraController.stopRecording()
        recordingTimerDisposable.clear()
    }

    private fun trackCaptureStatusAnalyticsEvent(status: AvcAnalyticsCaptureStatus) {
        analytics.track(AvcAnalyticsEvent.FaceCaptureStatus(status.value))
    }

    private fun trackFaceAlignmentAnalyticsEvent(status: AvcAnalyticsFaceAlignment) {
        analytics.track(AvcAnalyticsEvent.FaceAlignmentStatus(status.value))
    }

    /**
     * The is...State checks see the new value at once, even before observers of viewState are
     * notified.
     */
    internal fun setViewState(viewState: ViewState) {
        viewStateSubject.onNext(viewState)
    }

    /**
     * Releases the camera and the detector; the subscriptions are cleared only by onStop.
     */
    override fun onDestroy() {
        cameraController.onDestroy()
        faceDetector.close()
    }

    override fun onRecordingTimeoutAlertDialogDismissed() {
        onAlertDialogDismissed()
        analytics.track(AvcAnalyticsEvent.FaceCaptureErrorTimeoutRestartCapture)
    }

    override fun onRecordingTooShortAlertDialogDismissed() {
        onAlertDialogDismissed()
        analytics.track(AvcAnalyticsEvent.FaceCaptureErrorTooFastRestartCapture)
    }

    /**
     * The feedback timer starts before the subscriptions, so a face result that arrives cancels it
     * through handleFaceAlignment. Each call adds new subscriptions, so onStop must run between
     * two calls.
     */
    override fun onStart(previewRect: IxsafenRectF) {
        startFaceNotDetectedFeedbackTimer()
        observeFaceDetected(previewRect)
        observeFaceNotDetected()
        observeHeadTurnCompleted()
    }

    /**
     * Subscriptions are cleared first, so no detector result can change state while it resets.
     * Alignment states return to Initial, and a running recording is also stopped;
     * RecordingFinished, RecordingIsTooShort and the timeout states are kept.
     */
    override fun onStop() {
        compositeDisposable.clear()
        faceAlignmentTimer.cancel()
        emitFaceAlignmentFeedback(FaceAlignmentFeedback.HideFeedback)
        when {
            isFaceAlignmentState() || isDelayStartRecordingState() -> setViewState(ViewState.Initial)
            isRecordingStartedState() -> {
                stopRecording()
                setViewState(ViewState.Initial)
            }
        }
        cameraController.onStop()
    }

    /**
     * The state is set before the camera starts, so faces arriving from then on feed the head turn
     * guidance rather than detectedFace.
     */
    override fun startRecording() {
        setViewState(ViewState.RecordingStarted)
        cameraController.startRecording()
        startRecordingTimer()
        trackCaptureStatusAnalyticsEvent(AvcAnalyticsCaptureStatus.CAPTURE_STARTED)
    }

    override fun trackScreenAnalyticsEvent() {
        analytics.track(AvcAnalyticsEvent.FaceAlignment)
    }

    companion object {
        const val TIMER_PERIOD_MILLISECONDS = 100L // 100ms
        const val MIN_RECORDING_TIME_MILLISECONDS = 1_500L // 1.5sec
        const val MAX_RECORDING_TIME_MILLISECONDS = 20_000L // 20sec
        const val TIMER_FACE_NOT_DETECTED_FEEDBACK_MILLISECONDS = 5_000L // 5sec
        const val TIMER_FACE_NOT_DETECTED_TIMEOUT_MILLISECONDS = 5_000L // 5sec

        /** A changed face alignment feedback, as its observers see it: it is tracked. */
        @JvmStatic
        fun onFaceAlignmentFeedback(model: ActiveVideoCaptureViewModelImpl, feedback: FaceAlignmentFeedback) {
            model.trackFaceAlignmentFeedback(feedback)
        }

        /** The recording timer's completion, as the dispatchers hand it on: the recording timed out. */
        @JvmStatic
        fun runCompletionAction(viewModel: ActiveVideoCaptureViewModelImpl) = viewModel.onRecordingTimeout()

        /** A face found in preview coordinates: while recording its angle drives the head turn guidance, else it is reported. */
        @JvmStatic
        fun onFaceDetected(model: ActiveVideoCaptureViewModelImpl, detected: FaceDetectorResult.FaceDetected) {
            if (model.isRecordingStartedState()) {
                model.headTurnGuidanceViewModel.handleFaceRotation(detected.faceAngle)
            } else {
                model.detectedFaceSubject.onNext(detected)
            }
        }

        /**
         * Forwards to handleFaceAlignment, which also cancels the face alignment timer.
         */
        @JvmStatic
        fun onFaceAlignment(model: ActiveVideoCaptureViewModelImpl, faceAlignment: FaceAlignment) {
            model.handleFaceAlignment(faceAlignment)
        }
    }
}
