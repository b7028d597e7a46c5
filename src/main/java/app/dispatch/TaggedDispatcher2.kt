/*
 * Adapts one object to many callback interfaces: each instance holds a target and an integer tag,
 * and each override casts the target to the type its interface serves, then forwards the call to
 * it or to a static handler. The tag matters only in accept and attachCompleter, where it chooses
 * among several handlers; every other override ignores it. The two constructor values are the only
 * state and are never changed. A target of the wrong type for the interface it is called through
 * fails the cast with ClassCastException.
 */
package app.dispatch

import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import android.hardware.Camera
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import app.components.ButtonComponent
import app.components.TextInputComponent
import app.channel.broadcast.FinishListener
import app.stats.CacheEventType
import app.stats.StatMeasurePoint
import app.sync.BaseSync
import app.sync.MessageSyncResult
import app.util2.AppUtils
import connection.ConnectionStateMachine
import util.executor.PingTimer
import app.viewmodel.ChannelViewModel as ViewModelState
import app.workflow.ToolbarState
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import androidx.camera.view.PreviewView
import cameraview.PreviewStreamStateObserver
import collection.BaseMessageCollection
import colorspace.RgbColorSpace
import colorspace.ToDoubleFunction
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.tasks.Task
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.tasks.Continuation
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentFeedback
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.AVCHostFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.AVCHostViewModel
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureUploadService
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentLivenessFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlowPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragmentPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessIntroPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import connection.ErrorTask
import error.SendbirdException
import fragments.BannedUserListFragment
import fragments.MessageListFragment
import app.channel.broadcast.CompletionNotifier as Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlin.jvm.functions.Function0
import listeners.InputTextChangedListener
import listeners.ItemClickListener
import logging.Logger
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.GoogleMap
import message.BaseMessage2 as BaseMessage
import tasks.RunnerAction
import tasks.TaskRunner

/**
 * One instance answers correctly through only one interface, the one whose cast matches its
 * target; the tag only chooses a branch within accept or attachCompleter.
 */
class TaggedDispatcher2(val target: Any?, val tag: Int) :
    CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>,
    ToDoubleFunction, StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener, BreadcrumbSource, Observer,
    GoogleMap.OnPolylineClickListener, Continuation<Any?, Any?>, Consumer<Any>,
    FragmentResultListener, ErrorDialogFeature.Listener, CameraSource.SetParametersCallback, BaseSync.ResultCallback<Any?>,
    PingTimer.TimerCallback, FinishListener,
    ItemClickListener<Any?>, InputTextChangedListener {

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        val proxy = target as AnalyticsDeferredProxy
        // The proxy's deferred source keeps handlers registered while breadcrumbs are disabled
        // for later replay, and adds each to the current source as well, under the proxy's lock.
        proxy.deferredBreadcrumbSource.registerBreadcrumbHandler(handler)
    }

    /**
     * The value arrives as Any and is cast to the type the chosen handler expects, so a value of
     * the wrong type throws ClassCastException before any handler runs.
     */
    override fun accept(o1: Any) {
        val owner: Any? = target
        // Tags 10 to 12, 14, 15 and 17 to 21 each have their own handler; any other tag, including
        // 13, 16 and 0, falls to the else branch.
        when (tag) {
            10 -> AVCGuidanceVideoViewModelImpl.onGuidanceVideoFetched(owner as AVCGuidanceVideoViewModelImpl, o1 as File)
            11 -> ActiveVideoCaptureViewModelImpl.onFaceAlignmentFeedback(owner as ActiveVideoCaptureViewModelImpl, o1 as FaceAlignmentFeedback)
            12 -> AVCHostFragment.onViewEvent(owner as AVCHostFragment, o1 as AVCHostViewModel.ViewEvent)
            14 -> CaptureUploadService.a(owner as CaptureUploadService, o1 as Throwable)
            15 -> DocumentLivenessFlow.onMaxDurationReached(owner as DocumentLivenessFlow, o1 as Long)
            17 -> CaptureFragmentPresenter.onButtonDelayElapsed(owner as CaptureFragmentPresenter, o1 as Long)
            18 -> LivenessConfirmationPresenter.onUploadFailed(owner as LivenessConfirmationPresenter, o1 as Throwable)
            19 -> LivenessIntroPresenter.onIntroVideoLoaded(owner as LivenessIntroPresenter, o1 as File)
            20 -> LivenessOverlayPresenter.onOverlayError(owner as LivenessOverlayPresenter, o1 as Throwable)
            // Unlike the other branches, the owner here is a plain Function0, and it goes to the
            // static helper together with the elapsed value.
            21 -> DocumentAutoCaptureHelper.onCaptureDelayElapsed(owner as Function0<*>, o1 as Long)
            else -> (owner as BehaviorSubject<ToolbarState>).onNext(o1 as ToolbarState)
        }
    }

    /**
     * The input is ignored: every call marks the preview stream as STREAMING and yields null, so
     * anything chained after this function receives null.
     */
    override fun apply(input: Any?): Any? {
        val observer = target as PreviewStreamStateObserver
        observer.updatePreviewStreamState(PreviewView.StreamState.STREAMING)
        return null
    }

    override fun onStreetViewPanoramaCameraChange(camera: StreetViewPanoramaCamera) {
        // maps-compose's street view node keeps the panorama's camera in its camera state.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        (target as com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode).cameraPositionState.rawPanoramaCamera = camera
    }

    override fun onComplete(e: SendbirdException?) {
        val fragment = target as BannedUserListFragment
        if ((fragment.viewModel as ViewModelState?)?.channel != null) {
            Logger.trace()
        } else {
            Logger.trace()
        }
        // Only a failure shows the unban error toast; on success the callback does nothing
        // visible.
        if (e != null) {
            fragment.toastError(R.string.sb_text_error_unban_member)
        }
    }

    override fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
        // The torch mode held as target decides the result, and the returned parameters are what
        // the camera source goes on to use.
        return CameraSourcePreview.applyTorchMode(target as TorchMode, parameters, camera)
    }

    override fun onTimeout() {
        // The session's expiry timer of the connection state machine: the error is handled on the
        // machine's event executor.
        val machine = target as ConnectionStateMachine
        // The error task is not run on the timer's thread but handed to AppUtils.executeIfActive
        // along with the machine's event executor.
        AppUtils.executeIfActive(ErrorTask(machine, ErrorTask.RUNNABLE_HANDLE_ERROR), machine.eventExecutor)
    }

    override fun onResult(o1: Any?) {
        val collection = target as BaseMessageCollection<*>
        val result = o1 as MessageSyncResult
        if (result.isChunkExtended) {
            // A back-sync that extended the synced chunk filled the cache: that fetch is recorded
            // as a cache event measured on the back-sync. Otherwise the result is dropped.
            collection.appendCacheEventStat(StatMeasurePoint.BACK_SYNC, CacheEventType.CACHE_FETCH)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Tag 0 starts an auto-exposure precapture; any other tag only stores the completer for a
        // later 3A result.
        when (tag) {
            0 -> {
                val task = target as AePreCaptureTask
                val focusMeteringControl = task.cameraControl.focusMeteringControl
                // With the control inactive, the future fails at once with
                // OperationCanceledException and no request is sent.
                if (!focusMeteringControl.isActive) {
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    // Single request that triggers the auto-exposure precapture sequence
                    val builder = CaptureConfig.Builder()
                    // The request reuses the focus-metering template, and because it uses the
                    // repeating surface it needs no surface of its own.
                    builder.setTemplateType(focusMeteringControl.template)
                    builder.setUseRepeatingSurface(true)
                    val options = MutableOptionsBundle.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // In Camera2, the value 1 for CONTROL_AE_PRECAPTURE_TRIGGER means START, which
                    // asks the device to begin its precapture metering.
                    options.insertOption(Camera2ImplConfig.createCaptureRequestOption(key), 1)
                    builder.addImplementationOptions(Camera2ImplConfig(OptionsBundle.from(options)))
                    // The completer goes to this callback, so the future is resolved by that
                    // capture callback rather than in this method.
                    builder.addCameraCaptureCallback(PrecaptureCaptureCallback(completer))
                    focusMeteringControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                // The flag is set in both branches, even when the completer has already failed
                // because the camera is inactive.
                task.subTaskOptions.aePrecaptureTriggered = true
                // CallbackToFutureAdapter uses the returned object only as a debug label in the
                // future's description.
                return "AePreCapture"
            }
            else -> {
                (target as CapturePipeline.ResultListener).completer = completer
                return "waitFor3AResult"
            }
        }
    }

    override fun onInputTextChanged(start: Int, before: Int, count: Int, text: CharSequence) {
        val component: ButtonComponent = target as TextInputComponent
        // Only the text length counts: for example, one character enables the button and an empty
        // field disables it; start, before and count are ignored.
        component.setButtonEnabled(text.length > 0)
    }

    override fun onItemClick(view: View, position: Int, data: Any?) {
        (target as MessageListFragment).onItemClicked(view, position, data as BaseMessage)
    }

    override fun onFinished() {
        val runner = target as TaskRunner
        // The runner's next step is queued on its own executor instead of running on the thread
        // that reported the finish.
        runner.executor.execute(RunnerAction(runner, 0))
    }

    override fun applyAsDouble(value: Double): Double {
        val colorSpace = target as RgbColorSpace
        // For example, with min 0.0 and max 1.0, an input of 1.2 becomes 1.0 before the transfer
        // function is applied; coerceIn throws IllegalArgumentException if min exceeds max.
        val clamped = value.coerceIn(colorSpace.min, colorSpace.max)
        return colorSpace.eotfOrig.applyAsDouble(clamped)
    }

    override fun onErrorDialogClose() {
        // The presenter's static handler receives the presenter itself as its argument.
        CaptureFlowPresenter.onErrorDialogClosed(target as CaptureFlowPresenter)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The request key and bundle are passed through unchanged, so the activity's static
        // handler picks the action.
        IxsafenActivity.onFragmentResultReceived(target as IxsafenActivity, requestKey, result)
    }

    /**
     * A polyline id with no registered handler yields null, and the click is silently dropped.
     */
    override fun onPolylineClick(polyline: Polyline) {
        // The map's applier hands the click to the handler registered for that polyline (the
        // project's own applier: maps-compose keeps its nodes private to its module).
        (target as app.map.MapApplier).polylineClickHandlers[polyline.id]?.invoke(polyline)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        // Task.getResult throws if the task failed, so a failure propagates as that exception, not
        // as one of the IOExceptions below.
        val bundle = task.result as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are tried in order: registration_id, then unregistered, then error. For example,
        // error "RST" becomes INSTANCE_ID_RESET, error "X" becomes IOException("X"), and a bundle
        // with none of the three is logged and reported as SERVICE_NOT_AVAILABLE.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The new Throwable records the stack trace of the call path alongside the
                // unexpected bundle.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        // The returned value is either the registration id or, when that is absent, the
        // unregistered value.
        return string
    }
}
