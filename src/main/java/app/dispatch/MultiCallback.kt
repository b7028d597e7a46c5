/*
 * Routes callbacks from CameraX futures, Play services tasks, Firebase, Google Maps, RxJava, the
 * SQLite event store and several chat and capture screens through one class, MultiCallback, which
 * holds only a target object and an integer kind. Each interface method casts target to the type
 * it needs, so a target that does not match the method or kind it is called through fails with
 * ClassCastException when the callback fires, not when it is built. Only accept and
 * attachCompleter branch on kind; the other methods ignore it and assume one fixed target type.
 * Neither field changes after construction, so the object keeps no state between calls.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import app.callbacks.TaggedCallback
import app.color.PowerCurve
import app.futures.FutureUtils
import camera.CaptureCompletion
import camera.JpegProcessor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.function.DoubleUnaryOperator
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.Logger as CrashLogger
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import app.crashlytics.AnalyticsListener
import app.crashlytics.AnalyticsProxy
import com.google.android.gms.tasks.Task
import app.map.MapApplier
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.HeadTurnAnimView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.CameraEvent
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.DocumentCapturePresenter
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentLivenessFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import com.ixsafen.android.sdk.capture.ui.camera.view.PlaybackControlsVideoPlayerView
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import app.messaging.AppFirebaseMessaging
import android.text.TextUtils
import app.channel2.GroupChannel
import app.channel2.PushTriggerOption
import app.channel.broadcast.CompletionNotifier
import dialogs.DialogListItem
import error.SendbirdException
import fragments.ChannelSettingsFragment
import fragments.ChatNotificationChannelFragment
import fragments.PermissionCallback
import chatfragments.ChannelListFragment
import listeners.ActionListener
import listeners.ItemClickListener
import logs.UiLogger
import message.BaseMessage2
import models.Action
import uiutils.DialogHelper
import utils.IntentUtils
import navigation.ExitHandler

// One callback object shared by many call sites; [kind] selects which behaviour runs.
class MultiCallback(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    DoubleUnaryOperator,
    androidx.arch.core.util.Function<Cursor, Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    GoogleMap.OnInfoWindowClickListener,
    OnFailureListener,
    Consumer<Any>,
    FragmentResultListener,
    ErrorDialogFeature.Listener,
    ItemClickListener<Any?>,
    CompletionNotifier,
    ActionListener,
    PermissionCallback {

    /**
     * RxJava calls this with each emitted value t; kind picks the handler, and kinds with no
     * branch here, for example 18 and 20, take the else path.
     */
    override fun accept(t: Any) {
        when (kind) {
            7 -> {
                // Here the roles are swapped: the stored target is the exception, and the emitted
                // value is the object it is handed to.
                val exception = target as Exception
                (t as za.StepFailure.Receiver).receive(exception)
            }
            13 -> HeadTurnAnimView.onGuidanceVideoState(target as HeadTurnAnimView, t as AVCGuidanceVideoViewModel.GuidanceVideoViewState)
            14 -> HeadTurnGuidanceViewModelImpl.onViewState(target as HeadTurnGuidanceViewModelImpl, t as HeadTurnGuidanceViewModel.ViewState)
            15 -> ActiveVideoCaptureViewModelImpl.onFaceDetected(target as ActiveVideoCaptureViewModelImpl, t as FaceDetectorResult.FaceDetected)
            16 -> AVCIntroFragment.onGuidanceVideoState(target as AVCIntroFragment, t as AVCGuidanceVideoViewModel.GuidanceVideoViewState)
            17 -> (target as DocumentCapturePresenter).onViewEvent(t as CameraEvent)
            // The value is cast to Long, so the stream wired to kinds 19 and 21 must emit Long
            // values.
            19 -> DocumentLivenessFlow.onMaxDurationReached(target as DocumentLivenessFlow, t as Long)
            21 -> PlaybackControlsVideoPlayerView.onPlaybackTick(target as PlaybackControlsVideoPlayerView, t as Long)
            // Because target is a BehaviorSubject, the pushed State becomes its latest value,
            // which later subscribers receive first.
            22 -> (target as BehaviorSubject<DocumentSelectionViewModel.State>).onNext(t as DocumentSelectionViewModel.State)
            23 -> PoaDocumentSubmissionFragment.onDocumentUploaded(target as PoaDocumentSubmissionFragment, t as PoaDocumentSubmissionViewModel.UploadResponse)
            // Kinds without a branch of their own fall through to this cast, so the target must
            // then be an ExitHandler. (Kind 24 named two classes, a1.b_2 and bl.m0_2, that stand
            // nowhere in the project; no caller builds a MultiCallback of kind 24.)
            else -> (target as ExitHandler).navigator.exitCurrentScreen()
        }
    }

    /**
     * Walks every row from the cursor's current position onward, reading column 0 as an int id and
     * column 1 as the path string, and records each row in the event store as dropped for being
     * too old. An empty cursor records nothing, and the result is always null.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = target as SQLiteEventStore
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val path = cursor.getString(1)
            // The int id is widened to Long, so an id of 42 in the row is recorded as 42L.
            store.recordLogEventDropped(id.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, path)
        }
        return null
    }

    /**
     * CallbackToFutureAdapter calls this once when the future is created; the returned string only
     * labels the future in its description. Kinds 0 to 3 have their own branches, and any other
     * kind treats target as a JpegProcessor.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        return when (kind) {
            0 -> {
                val control = target as Camera2CameraControlImpl
                // The direct executor runs the runnable at once on the calling thread, so it has
                // run before this method returns its label.
                CameraXExecutors.directExecutor().execute(DispatchRunnable(0, control, completer))
                "updateSessionConfigAsync"
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                FutureUtils.propagate(true, (target as Camera2CameraControlImpl).enableTorch(true),
                    completer as CallbackToFutureAdapter.Completer<Void>, CameraXExecutors.directExecutor())
                "TorchOn"
            }
            2 -> {
                val options = target as Camera2CameraControl
                // An empty bundle adds nothing: the control re-applies its options to the session.
                @Suppress("UNCHECKED_CAST")
                FutureUtils.propagate(true, options.addCaptureRequestOptions(CaptureRequestOptions.Builder().build()),
                    completer as CallbackToFutureAdapter.Completer<Void>, CameraXExecutors.directExecutor())
                "addCaptureRequestOptions"
            }
            // Nothing is completed here: the completer is parked on the CaptureCompletion, and the
            // future stays pending until the code that reads that field completes it.
            3 -> {
                (target as CaptureCompletion).completer = completer
                "CaptureCompleteFuture"
            }
            else -> {
                val processor = target as JpegProcessor
                // The completer is stored while holding processor.lock.
                synchronized(processor.lock) {
                    processor.closeCompleter = completer
                }
                "YuvToJpegProcessor-close"
            }
        }
    }

    /**
     * Only the "custom" and "web" action types do anything; any other type, including null, is
     * ignored.
     */
    override fun onAction(view: View, context: Action, message: BaseMessage2) {
        val f = target as ChatNotificationChannelFragment
        val action = context.type
        val data = context.data
        if ("custom" == action) {
            UiLogger.debugf(">> ChatNotificationChannelFragment::handleCustomAction() action=%s", context)
            // Every exception from parsing the link or starting the activity is caught and logged
            // as a warning, so a bad link does not escape the click handler.
            try {
                // Nothing is opened for empty data.
                if (!TextUtils.isEmpty(data)) {
                    val uri = Uri.parse(data)
                    UiLogger.debugf("++ uri = %s", uri)
                    UiLogger.debugf("++ scheme=%s", uri.scheme)
                    val mainActivityIntent = Intent("android.intent.action.VIEW", uri)
                    // Fall back to the alternative link when nothing can open the primary one.
                    val intent2 = if (IntentUtils.hasIntent(f.requireContext(), mainActivityIntent)) {
                        mainActivityIntent
                    } else {
                        // If alterData is also null, the primary intent is launched anyway, and an
                        // ActivityNotFoundException from that lands in the catch below.
                        val actionUri = context.alterData
                        if (actionUri != null) {
                            Intent("android.intent.action.VIEW", Uri.parse(actionUri))
                        } else {
                            mainActivityIntent
                        }
                    }
                    // This assignment replaces any flags the intent already had instead of adding
                    // to them.
                    intent2.flags = 268435456
                    f.startActivity(intent2)
                }
            } catch (e: Exception) {
                UiLogger.warning(e)
            }
        } else if ("web" == action) {
            UiLogger.debugf(">> ChatNotificationChannelFragment::handleWebAction() action=%s", context)
            val intent = IntentUtils.createViewIntent(data)
            // Unlike the custom path, there is no check for empty data here, and only
            // ActivityNotFoundException is caught, so any other exception from startActivity
            // propagates.
            try {
                f.startActivity(intent)
            } catch (e2: ActivityNotFoundException) {
                UiLogger.error(e2)
            }
        }
    }

    /**
     * A null exception means the update succeeded, and nothing is shown in that case.
     */
    override fun onComplete(p0: SendbirdException?) {
        val s = target as ChannelSettingsFragment
        if (p0 != null) {
            UiLogger.error(p0)
            s.toastError(R.string.sb_text_error_update_channel)
        }
    }

    override fun onItemClick(view: View, position: Int, model: Any?) {
        val s = target as ChannelListFragment
        val channel = model as GroupChannel
        val listener = s.itemLongClickListener
        // When a long-click listener is set, it takes the whole click and no dialog is built.
        if (listener != null) {
            listener.onItemClick(view, position, channel)
        } else if (!channel.hasChatNotification) {
            // The first item offers the opposite of the current setting: a channel whose
            // pushTriggerOption is OFF gets the push-on text, and any other value gets the
            // push-off text.
            val optionText: Int =
                if (channel.pushTriggerOption == PushTriggerOption.OFF) R.string.sb_text_channel_list_push_on
                else R.string.sb_text_channel_list_push_off
            val options = arrayOf(
                DialogListItem(optionText),
                DialogListItem(R.string.sb_text_channel_list_leave),
            )
            // The dialog is only shown while the screen is active.
            if (s.isActive()) {
                // The dialog title is the channel name, and the chosen item goes to a
                // TaggedCallback built with kind 11, the fragment and the channel.
                DialogHelper.showListDialog(
                    s.requireContext(),
                    channel.name,
                    options,
                    TaggedCallback(11, s, channel)
                )
            }
        }
    }

    override fun applyAsDouble(x: Double): Double {
        // The boundary is inclusive: with the example values, x equal to 2 takes the power branch
        // and gives about 1.414, not the 0.5 that the linear branch would give.
        val c = target as PowerCurve
        // Piecewise inverse: from threshold * slope on the power curve is undone, below it the
        // value is only divided by slope. With exponent 2, scale 1, offset 0, slope 4 and threshold
        // 0.5 the bound is 2, so x=4 gives 2 and x=1 gives 0.25.
        return if (x >= c.threshold * c.slope) (x.pow(1.0 / c.exponent) - c.offset) / c.scale else x / c.slope
    }

    override fun onErrorDialogClose() {
        LivenessFlowStartActivity.i(target as LivenessFlowStartActivity)
    }

    /**
     * The request key and the bundle are passed on unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        IxsafenActivity.onFragmentResultReceived(target as IxsafenActivity, requestKey, result)
    }

    override fun onFailure(e: Exception) {
        val f = target as fh.TaskFailure.Listener
        val msg = e.message
        // The same object is cast a second time, so target must implement both cast types or this
        // line throws ClassCastException.
        val task = f as fh.ExecutorFailureListener
        // The message, which may be null, is delivered on task.executor rather than on the calling
        // thread.
        task.executor.execute(RelayRunnable(10, task.onMessage, msg))
    }

    /**
     * Only the granted case is handled here; once permission is granted, the fragment goes on to
     * pick a channel image.
     */
    override fun onPermissionGranted() {
        val f = target as ChannelSettingsFragment
        f.pickChannelImage()
    }

    /**
     * On failure the exception is logged and no token is stored; on success the result is stored
     * as the new token.
     */
    override fun onComplete(p0: Task<Any?>) {
        val f = target as AppFirebaseMessaging
        if (!p0.isSuccessful) {
            nz.LogFacade.Log.error("Fetching FCM registration token failed", p0.exception)
        } else {
            // The task's result is cast to String, so a task that completes with any other type
            // throws here instead of updating the token.
            val token = p0.result as String
            f.updateToken(token)
            nz.LogFacade.Log.debug("Firebase messaging token received")
        }
    }

    /**
     * The outcome of the task reaches callers through the TaskCompletionSource, and this
     * continuation always returns null, so its own task carries null. A TaskCompletionSource
     * completes only once, so completing this source a second time would throw.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        // Success forwards the result. Failure forwards the exception only when it is non-null,
        // so a failure without one forwards nothing.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }

    override fun onInfoWindowClick(p0: Marker) {
        MapApplier.dispatchInfoWindowClick(target as MapApplier, p0)
    }

    /**
     * Deferred calls this once the analytics provider is available; the provider's value is taken
     * as the AnalyticsConnector.
     */
    override fun handle(empty: Provider<Any?>) {
        val eVar = target as AnalyticsProxy
        val f = CrashLogger.getLogger()
        f.d("AnalyticsConnector now available.")
        val ah = empty.get() as AnalyticsConnector
        val firebaseCrashlyticsConnector = CrashlyticsOriginAnalyticsEventLogger(ah)
        val eVar2 = AnalyticsListener()
        // Registration is tried first under the "clx" origin and then under "crash"; a null handle
        // from both attempts means no listener could be registered.
        var analyticsConnector = ah.registerAnalyticsConnectorListener("clx", eVar2)
        if (analyticsConnector == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            analyticsConnector = ah.registerAnalyticsConnectorListener("crash", eVar2)
            if (analyticsConnector != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null)
            }
        }
        if (analyticsConnector != null) {
            f.d("Registered Firebase Analytics listener.")
            val d2 = BreadcrumbAnalyticsEventReceiver()
            // The blocking logger waits at most 500 milliseconds, as given by its constructor
            // arguments.
            val fVar = BlockingAnalyticsEventLogger(firebaseCrashlyticsConnector, 500, TimeUnit.MILLISECONDS)
            // The handlers are copied and the four fields are set under the proxy's monitor, so
            // other code that synchronizes on the proxy sees either the old setup or the complete
            // new one.
            synchronized(eVar) {
                // Replay events recorded before the connector became available.
                for (listener in eVar.breadcrumbHandlers) {
                    d2.registerBreadcrumbHandler(listener)
                }
                eVar2.breadcrumbReceiver = d2
                eVar2.crashlyticsOriginReceiver = fVar
                eVar.breadcrumbSource = d2
                eVar.eventLogger = fVar
            }
        } else {
            // This branch runs only when both origins failed, and the proxy keeps its earlier
            // receiver and logger.
            f.w("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }
}
