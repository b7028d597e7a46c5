/*
 * Routes calls from many unrelated callback interfaces (RxJava, Play services tasks, maps, camera,
 * ExoPlayer listener sets, the SQLite event store, fragment results and others) to the single
 * object held in value, casting it to whatever type that callback needs. Where one interface
 * serves several targets (accept, test, transform, attachCompleter, onErrorDialogClose), priority
 * picks the branch, and any priority not listed falls through to an else branch. Both fields are
 * fixed at construction, so value and priority must match the interface the instance is registered
 * with. A wrong pairing fails with a ClassCastException at the first call, not at construction.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentResultListener

import workflowevents.CaptureScreen
import workflowevents.WorkflowUiEvent

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.TaskCompletionSource

import com.google.android.gms.tasks.Task
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentLivenessFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlowPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.capture.utils.isDelayPending
import com.ixsafen.android.sdk.capture.utils.onDelayElapsed
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment
import com.ixsafen.api.client.data.DocSide

import app.command3.ResultCallback
import channelquery.ChannelMarker

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

import java.util.concurrent.Callable

import com.google.android.exoplayer2.util.ExoFlags
import com.google.android.exoplayer2.util.ListenerSet

import kotlin.jvm.internal.Ref

import camera2.CaptureSession
import camera2.IndexedRunnable

import eventstore.SQLiteEventStore

import com.google.android.exoplayer2.Player

import camerax.CaptureProcessorPipeline
import camerax.CaptureStage

import channelsync.ChangelogSyncCompleted
import channelsync.ChangelogSyncFailed
import channelsync.ChannelEventSource
import channelsync.ChannelSyncManager

import outcome.MainThreadDispatcher
import util.executor.ApiResult as Outcome

import androidx.concurrent.futures.CallbackToFutureAdapter
import colorspace.DoubleFunction
import colorspace.RgbColorSpace
import androidx.core.os.CancellationSignal
import errors.CallableException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import holders.ComponentHolder
import components.ProvidedComponent
import relay.ExecutorCallback
import relay.FailureRelay
import tasksupply.TaskFactory
import androidx.core.util.Preconditions
import logging.Logger
import changelogs.ChannelChangeLogsResult
import videoframe.VideoFrameReleaseHelper

/**
 * Shared callback object; [priority] selects which behaviour a callback runs for the captured [value].
 */
class CallbackDispatcher(
    @JvmField val value: Any?,
    @JvmField val priority: Int,
) : Predicate<Any>, CallbackToFutureAdapter.Resolver<Any?>, CaptureStage.Callback, DoubleFunction, CancellationSignal.OnCancelListener,
    SingleOnSubscribe<Any>, SQLiteEventStore.Function<Any?, Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    VideoFrameReleaseHelper.DisplayHelper.Listener, Continuation<Any?, Any?>, Deferred.DeferredHandler<Any?>, OnFailureListener,
    SuccessContinuation<Any?, Any?>, GoogleMap.OnPolygonClickListener, StreetViewPanorama.OnStreetViewPanoramaChangeListener,
    Consumer<Any>, FragmentResultListener, ErrorDialogFeature.Listener, CameraSource.SetParametersCallback,
    ResultCallback<Any?> {

    /**
     * Runs the Callable held in value synchronously on the subscribing thread and emits its return
     * value as the Single's success. Only CallableException is turned into onError; any other
     * exception thrown by call() propagates out of subscribe unchanged. A null return from call()
     * fails the cast to Any before it reaches the emitter.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val callable = value as Callable<*>
        try {
            emitter.onSuccess(callable.call() as Any)
        } catch (exception: CallableException) {
            emitter.onError(exception)
        }
    }

    /**
     * Dispatches on priority: each listed value forwards to one target. Any other priority treats
     * value as a WorkflowFragment and t as a WorkflowUiEvent.
     */
    override fun accept(t: Any) {
        when (priority) {
            // The emitted item is ignored; only its arrival triggers the handler.
            17 -> (value as ActiveVideoCaptureViewModelImpl).handleFaceNotDetected()
            18 -> (value as IxsafenAnalyticsImpl).logTrackedEvent(t as String)
            21 -> CapturePresenter.k(value as CapturePresenter, t as Long)
            24 -> LivenessOverlayPresenter.handlePairUpdate(value as LivenessOverlayPresenter, t as Pair<*, *>)
            26 -> UserConsentViewModel.addDisposable(value as UserConsentViewModel, t as Disposable)
            // Both the View and the emitted Long are passed through to the helper unchanged.
            27 -> onDelayElapsed(value as View, t as Long)
            else -> {
                val fragment = value as WorkflowFragment
                val uiEvent = t as WorkflowUiEvent
                // For all three capture kinds, navigation to CaptureScreen happens before the
                // CaptureActivity intent is launched.
                if (uiEvent == WorkflowUiEvent.FaceCapture ||
                    uiEvent == WorkflowUiEvent.LivenessCapture ||
                    uiEvent is WorkflowUiEvent.DocumentCapture
                ) {
                    val intentLauncher = fragment.workflowIntentLauncher
                    intentLauncher.navigator.navigateTo(CaptureScreen)
                    if (uiEvent != WorkflowUiEvent.None) {
                        val config = intentLauncher.ixsafenConfig
                        val context = intentLauncher.context
                        val launcher: ActivityResultLauncher<Intent>
                        val intent: Intent
                        // Face and liveness share the single launch call below, while document
                        // capture builds and launches its own intent and returns early.
                        if (uiEvent == WorkflowUiEvent.FaceCapture) {
                            launcher = intentLauncher.launcher
                            intent = CaptureActivity.createFaceIntent(context, config, null)
                        } else {
                            if (uiEvent != WorkflowUiEvent.LivenessCapture) {
                                if (uiEvent is WorkflowUiEvent.DocumentCapture) {
                                    // The front flag is derived from side: only DocSide.FRONT
                                    // yields true, so a BACK side is passed as false.
                                    intentLauncher.launcher.launch(
                                        CaptureActivity.createDocumentIntent(
                                            intentLauncher.context,
                                            intentLauncher.ixsafenConfig,
                                            uiEvent.side == DocSide.FRONT,
                                            uiEvent.documentType,
                                            uiEvent.countryCode,
                                            uiEvent.documentFormat,
                                            uiEvent.nfcArguments,
                                        )
                                    )
                                    return
                                }
                                return
                            }
                            launcher = intentLauncher.launcher
                            intent = CaptureActivity.createLivenessIntent(context, config)
                        }
                        launcher.launch(intent)
                    }
                } else if (uiEvent != WorkflowUiEvent.None) {
                    // The failure travels back in the result intent under
                    // "ixsafen_exception_result". A null exception message becomes an empty string.
                    if (uiEvent is WorkflowUiEvent.Finish.Error) {
                        val intent = Intent()
                        intent.putExtra(
                            "ixsafen_exception_result",
                            IxsafenWorkflow.WorkflowException(uiEvent.exception.message ?: "", uiEvent.exception),
                        )
                        // The result is set before finish is called, so the result code and intent
                        // reach the activity's caller.
                        fragment.requireActivity().setResult(uiEvent.resultCode, intent)
                    } else {
                        // A non-None event that is neither a capture, Finish.Error nor
                        // Finish.Completed is ignored and leaves the activity running.
                        if (uiEvent !is WorkflowUiEvent.Finish.Completed) {
                            return
                        }
                        fragment.requireActivity().setResult(uiEvent.resultCode)
                    }
                    // Both Finish.Error and Finish.Completed end the hosting activity once its
                    // result is set.
                    fragment.requireActivity().finish()
                }
                return
            }
        }
    }

    /**
     * Clears every row of log_event_dropped and then records the store's wall-clock time as
     * last_metrics_upload_ms. It always returns null because the function yields no value.
     */
    override fun apply(input: Any?): Any? {
        val store = value as SQLiteEventStore
        val database = input as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The time is concatenated into the SQL as a number. The UPDATE has no WHERE clause, so
        // every row of global_log_event_state gets the same timestamp.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute()
        return null
    }

    override fun onStreetViewPanoramaChange(location: StreetViewPanoramaLocation) {
        // maps-compose's street view node keeps the panorama's location in its camera state.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        (value as com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode).cameraPositionState.rawLocation = location
    }

    /**
     * Recomputes vsync timing from the refresh rate of the display in value. Example: a 60 Hz
     * display gives 1E09 / 60 = 16,666,666 ns, and the offset is 80% of that, 13,333,332 ns.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = value as VideoFrameReleaseHelper
        if (display != null) {
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            // A null display leaves no refresh rate to read, so a warning is logged.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Marks both values as unset.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Receives the camera's current parameters. The callback returns whatever
     * CameraSource.applyParameters returns.
     */
    override fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
        return CameraSource.applyParameters(value as CameraSource, parameters, camera)
    }

    /**
     * Wraps the accumulated flags in a new Player.Events and hands it, together with the player in
     * value, to the listener. Each listener must be a Player.Listener or the cast fails.
     */
    override fun invoke(listener: Any, flags: ExoFlags) {
        val player = value as Player
        (listener as Player.Listener).onEvents(player, Player.Events(flags))
    }

    /**
     * Runs once the deferred dependency is available. The instance is fetched from the provider
     * immediately and stored in componentRef, replacing any earlier value.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = value as ComponentHolder
        val component = provider.get() as ProvidedComponent
        holder.componentRef.set(component)
    }

    /**
     * Handles one changelog sync result. On success: save the token, update the cache unless it is
     * disabled, prune deleted channels from memory, dispatch one change event, clear isSyncing,
     * then post completion. On failure, only isSyncing is cleared and the failure is posted. Any
     * other Outcome subtype leaves isSyncing untouched.
     */
    override fun onResult(result: Outcome<Any?>) {
        val manager = value as ChannelSyncManager
        Logger.verbose("++ result: $result")
        if (result is Outcome.Success) {
            val changeLogs = result.value as ChannelChangeLogsResult
            // The token is recorded even when the channel cache is disabled.
            manager.changelogToken.set(changeLogs.token)
            if (!manager.context.channelCache().isDisabled()) {
                manager.context.channelCache().applyChangeLogs(
                    manager.channelQuery.order,
                    changeLogs.updatedChannels,
                    changeLogs.deletedChannelUrls,
                )
            }
            // The event is built from updatedChannels before deletions are collected; its
            // deletedChannels list is extended further down.
            val event = manager.createChangeEvent(ChannelEventSource.CHANNEL_CHANGELOG, changeLogs.updatedChannels)
            val deletedUrls: List<String> = changeLogs.deletedChannelUrls
            Logger.debug("deleting channels: ${deletedUrls.size}")
            val removed: Any
            // With no deleted URLs, neither the DAO nor the in-memory list is touched.
            if (deletedUrls.isEmpty()) {
                removed = emptyList<Any?>()
            } else {
                val cache = manager.context.channelCache()
                // Rows are deleted through the DAO even when the cache is disabled, unlike the
                // applyChangeLogs call above.
                cache.dao.deleteAll(deletedUrls)
                // The scan, removal and marker update all run under the cachedChannels lock, so
                // other holders of that lock never see a partly pruned list.
                removed = synchronized(manager.cachedChannels) {
                    val matched = ArrayList<Any?>()
                    for (channel in manager.cachedChannels) {
                        if (deletedUrls.contains(channel.url)) {
                            matched.add(channel)
                        }
                    }
                    // lastChannelMarker is recomputed only when something was removed. It comes
                    // from the first entry of sortedChannels, or becomes null once no channels
                    // remain.
                    if (!matched.isEmpty()) {
                        manager.cachedChannels.removeAll(matched.toSet())
                        val first = manager.sortedChannels().firstOrNull()
                        manager.lastChannelMarker = if (first == null) {
                            null
                        } else {
                            ChannelMarker(first.createdAt, first.lastMessageAt, first.name, first.url)
                        }
                        matched
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
            // Puts locally removed channels ahead of those already on the event and drops
            // duplicates. Example: removed [a, b] and existing [b, c] give [a, b, c].
            event.deletedChannels = (removed as Iterable<*>).plus(event.deletedChannels as Collection<*>).distinct()
            manager.dispatchEvent(event)
            // isSyncing is cleared only after the event has been dispatched.
            manager.isSyncing.set(false)
            MainThreadDispatcher.post(ChangelogSyncCompleted, null)
        } else if (result is Outcome.Failure) {
            manager.isSyncing.set(false)
            MainThreadDispatcher.post(ChangelogSyncFailed(result), null)
        }
    }

    /**
     * Priority 0 stores the completer as the session's release completer; any other priority
     * stores it as the pipeline's close completer. The returned string is the debug label
     * CallbackToFutureAdapter attaches to the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        return when (priority) {
            0 -> {
                val session = value as CaptureSession
                synchronized(session.sessionLock) {
                    // If a release completer is still set, checkState throws
                    // IllegalStateException, so a second attach fails until the first is cleared.
                    Preconditions.checkState(session.releaseCompleter == null, "Release completer expected to be null")
                    session.releaseCompleter = completer
                    "Release[session=$session]"
                }
            }
            else -> {
                val pipeline = value as CaptureProcessorPipeline
                synchronized(pipeline.lock) {
                    // No check is made here, so any existing close completer is overwritten.
                    pipeline.closeCompleter = completer
                    "CaptureProcessorPipeline-close"
                }
            }
        }
    }

    /**
     * Forwards only the exception's message, which may be null, to the target via an
     * IndexedRunnable run on the callback's executor; the exception object is not passed on. value
     * must be both a FailureRelay.Callback and an ExecutorCallback.
     */
    override fun onFailure(exception: Exception) {
        val callback = value as FailureRelay.Callback
        val message = exception.message
        val executorCallback = callback as ExecutorCallback
        val runnable = IndexedRunnable(10, executorCallback.target, message)
        executorCallback.executor.execute(runnable)
    }

    /**
     * Priority 3 applies the platform RGB color space's EOTF. Any other priority applies the
     * RgbColorSpace's base OETF and clamps the result to [min, max]. Example: with min 0 and max
     * 1, an OETF output of 1.2 returns 1.0.
     */
    override fun transform(x: Double): Double {
        return when (priority) {
            3 -> {
                // A non-RGB platform ColorSpace fails the cast to ColorSpace.Rgb.
                val space = value as ColorSpace
                (space as ColorSpace.Rgb).eotf.applyAsDouble(x)
            }
            else -> {
                val colorSpace = value as RgbColorSpace
                colorSpace.baseOetf.transform(x).coerceIn(colorSpace.min, colorSpace.max)
            }
        }
    }

    /**
     * Cancellation is handled by completing the operation held in value.
     */
    override fun onCancel() {
        (value as app.fragment.SpecialEffectsController.FragmentStateManagerOperation).complete()
    }

    /**
     * Priority 20 recreates the CaptureActivity and 22 notifies a DocumentLivenessFlow. Every
     * other priority notifies a CaptureFlowPresenter.
     */
    override fun onErrorDialogClose() {
        when (priority) {
            20 -> (value as CaptureActivity).recreate()
            22 -> DocumentLivenessFlow.onErrorDialogClosed(value as DocumentLivenessFlow)
            else -> CaptureFlowPresenter.onErrorDialogClosed(value as CaptureFlowPresenter)
        }
    }

    /**
     * Both requestKey and result are passed to the activity unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        IxsafenActivity.onFragmentResultReceived(value as IxsafenActivity, requestKey, result)
    }

    /**
     * Finds the first decoration node wrapping exactly this polygon and invokes its click handler.
     * A click on a polygon with no matching node does nothing.
     */
    override fun onPolygonClick(polygon: Polygon) {
        // maps-compose's applier hands the click to the node of that polygon.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        (value as com.google.maps.android.compose.MapApplier).decorations
            .firstOrNull { it is com.google.maps.android.compose.PolygonNode && it.polygon == polygon }
            ?.let { node -> (node as com.google.maps.android.compose.PolygonNode).onPolygonClick.invoke(polygon) }
    }

    /**
     * These priorities are separate from those in accept. 0 asks the view model about
     * face-not-detected handling and ignores t, 1 checks the timer tick, and any other priority
     * checks the delay against the shared BooleanRef.
     */
    override fun test(t: Any): Boolean {
        return when (priority) {
            0 -> (value as ActiveVideoCaptureViewModelImpl).onFaceNotDetected()
            1 -> CapturePresenter.shouldHandleTimerTick(value as CapturePresenter, t as Long)
            else -> isDelayPending(value as Ref.BooleanRef, t as Long)
        }
    }

    /**
     * Copies the task's outcome into the TaskCompletionSource held in value and always returns
     * null. A failed task with a null exception, such as a cancelled one, leaves the source unset.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = value as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            // The double-bang is guarded by the null check on the line above.
            source.setException(task.exception!!)
        }
        return null
    }

    /**
     * Ignores the previous task's result and returns a fresh task from the factory, so the chain
     * continues with whatever that task yields.
     */
    override fun then(result: Any?): Task<Any?> {
        val factory = value as TaskFactory
        return factory.create()
    }
}
