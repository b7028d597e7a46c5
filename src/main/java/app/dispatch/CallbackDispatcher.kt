/*
 * Routes callbacks from many unrelated interfaces through one class that holds a target object and
 * an integer selector. Each interface method casts target to the type it expects. Methods that
 * serve more than one use switch on selector, and any selector they do not list falls into their
 * else branch. An instance therefore works only for the callback and selector it was built for.
 * Some branches do their work inline, such as ping scheduling, pool recycling and a piecewise
 * curve, while others forward to a static handler on the target's class.
 */
package app.dispatch

import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.callbacks.MultiCallback
import app.channel.ChannelRepository
import app.channel.member.Member
import app.channel.member.User
import java.util.function.DoubleUnaryOperator as DoubleOperator
import app.color.PowerCurve
import app.command.ActiveStatusCommand
import app.config.UIKitConfig
import com.google.firebase.crashlytics.internal.Logger as CrashLogger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId as ReportRecord
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import dialogs.DialogListItem
import error.SendbirdException
import fragments.BannedUserListFragment
import fragments.ChannelFragment
import fragments.ListDialogFragment
import fragments.ParticipantListFragment
import fragments.UserListFragment
import androidx.camera.core.impl.utils.futures.AsyncFunction as AsyncTransform
import androidx.camera.core.impl.utils.futures.Futures
import app.futures.FutureUtils
import app.holders.DeferredHolder
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent as LensProfile
import app.channel.broadcast.ErrorCallback as CompletionHandler
import listeners.ItemClickListener as OnItemClickListener
import app.log.LogTag
import app.log.Logger2
import com.google.android.gms.maps.GoogleMap as MapHandle
import com.google.maps.android.compose.CameraMoveStartedReason
import app.messagesync.MessageRepository
import app.modules.ModuleUpdater
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import app.command3.PingPongTimer
import app.recycling.BaseLooper
import app.recycling.Recyclable
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import app.sync.BaseSync
import app.sync.ChannelSyncResult
import app.sync.PollSyncResult
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.OnFailureListener as TaskFailureListener
import app.tasks.ResultCheck
import app.tracking.TaskTracker
import uiutils.DialogHelper as DialogUtils
import app.viewmodel.ChannelViewModel
import viewmodel.ParticipantViewModel
import viewmodel.UserListViewModel
import app.worker.LooperLogger
import app.worker.WorkerLooper
import com.google.android.gms.tasks.Task
import app.perf.RemoteConfigManager
import androidx.room.RoomDatabase
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.HeadTurnGuidanceView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignment
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractorImpl
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.CountrySelectionPresenter
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.NfcDataService
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlowPresenter
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.loading.LivenessChallengesLoadingPresenter
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionViewModel
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.sendbird.uikit.SendbirdUIKit
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import util.executor.AnchorPoint
import util.executor.PingTimer

/**
 * target is cast differently by every method. selector matters only to accept, onError, onResult,
 * onItemClick and apply(input); the other callbacks ignore it.
 */
class CallbackDispatcher(
    val target: Any?,
    val selector: Int
) : AsyncTransform<Any?, Any?>,
    DoubleOperator,
    Function<SqlDatabase, Any?>,
    Recyclable.Callback,
    TaskContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    TaskCompleteListener<Any?>,
    TaskFailureListener,
    MapHandle.OnCameraMoveStartedListener,
    Consumer<Any>,
    FragmentResultListener,
    ErrorDialogFeature.Listener,
    CameraSource.SetParametersCallback,
    BaseSync.ResultCallback<Any?>,
    PingTimer.Listener,
    OnItemClickListener<Any?>,
    CompletionHandler {

    /** The map's camera started moving: the node's camera state takes the reason and is moving. */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")
    override fun onCameraMoveStarted(reason: Int) {
        val node = target as com.google.maps.android.compose.MapPropertiesNode
        // fromInt turns the listener's raw int into the compose reason type before it is stored on
        // the camera position state.
        node.cameraPositionState.cameraMoveStartedReason = CameraMoveStartedReason.fromInt(reason)
        node.cameraPositionState.isMoving = true
    }

    override fun accept(value: Any) {
        // Any selector not listed, such as 14, 16 or 19, reaches the else branch, which treats
        // target as a WorkflowViewModel.
        when (selector) {
            9 -> HeadTurnGuidanceView.onViewState(
                target as HeadTurnGuidanceView,
                value as HeadTurnGuidanceViewModel.ViewState
            )
            10 -> ActiveVideoCaptureViewModelImpl.onFaceAlignment(target as ActiveVideoCaptureViewModelImpl, value as FaceAlignment)
            // Here target is the emitter itself, so the thrown value is handed to the emitter as a
            // read error.
            11 -> NfcInteractorImpl.emitReadError(target as ObservableEmitter<*>, value as Throwable)
            12 -> CountrySelectionPresenter.addSubscription(target as CountrySelectionPresenter, value as Disposable)
            13 -> NfcDataService.a(target as NfcDataService, value as Throwable)
            15 -> CaptureFlowPresenter.onTimerTick(target as CaptureFlowPresenter, value as Long)
            // target is a DocumentLivenessResponse rather than the service, even though the
            // handler sits on the service class.
            17 -> DocumentLivenessService.onBackSideUploaded(target as DocumentLivenessResponse, value as DocumentMediaUploadResponse)
            18 -> LivenessChallengesLoadingPresenter.onLoadingFailed(target as LivenessChallengesLoadingPresenter, value as Throwable)
            20 -> PoaDocumentSubmissionViewModel.onUploadFailed(target as PoaDocumentSubmissionViewModel, value as Throwable)
            else -> {
                // The consumed value is ignored; any emission just resets the current task.
                val model = target as WorkflowViewModel
                model.resetCurrentTask()
            }
        }
    }

    /** Run under the database's auto-closer: begins the database's transaction. */
    @Suppress("DEPRECATION")
    override fun apply(database: SqlDatabase): Any? {
        (target as RoomDatabase).beginTransaction()
        // Returns null because the only effect wanted is the begun transaction.
        return null
    }

    /**
     * Returns a LooperLogger to the WorkerLooper's free pool under pool.lock: the item is wiped,
     * stored at index availableCount, and the count is incremented. For example, with
     * availableCount 3 the item goes into slot 3 and the count becomes 4.
     */
    override fun recycle(resource: Recyclable) {
        val pool: BaseLooper = target as WorkerLooper
        val item = resource as LooperLogger

        synchronized(pool.lock) {
            // Clearing flags and data first keeps a reused item from carrying state from its last
            // use.
            item.flags = 0
            item.data = null
            // Assumes available still has room; the slot at availableCount is the next free one.
            pool.available[pool.availableCount] = item
            pool.availableCount += 1
            // availableCount is at least 1 after the increment, so the wake-up depends only on
            // queued being non-empty. notify wakes one waiter and must run while pool.lock is
            // held.
            if (!pool.queued.isEmpty() && pool.availableCount > 0) {
                (pool.lock as java.lang.Object).notify()
            }
        }
    }

    override fun onError(exception: SendbirdException?) {
        // Selector 28 is the participant list; every other selector treats target as a
        // ChannelFragment.
        when (selector) {
            28 -> {
                val fragment = target as ParticipantListFragment
                // both branches trigger the same update
                if ((fragment.viewModel as ParticipantViewModel).channel != null) {
                    ModuleUpdater.update()
                } else {
                    ModuleUpdater.update()
                }
                // A null exception counts as success and shows no toast, but the update above has
                // already run.
                if (exception != null) {
                    fragment.toastError(R.string.sb_text_error_unban_participant)
                }
            }
            else -> {
                val cls = target as ChannelFragment

                cls.toastError(R.string.sb_text_error_update_user_message)
                return
            }
        }
    }

    /**
     * target must be a List; it goes to applyFocusMode with the parameters and camera, and the
     * parameters that helper returns are handed back to the camera source.
     */
    override fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters =
        CameraSource.applyFocusMode(target as List<*>, parameters, camera)

    /**
     * Runs once the deferred provider is available. The provided value is cast to the native
     * component type and stored in the holder's reference, where later readers pick it up.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = target as DeferredHolder
        val lensProfile = provider.get() as LensProfile
        holder.reference.set(lensProfile)
    }

    /**
     * Selector 22 handles channel sync results; any other selector handles poll sync results.
     */
    override fun onResult(result: Any?) {
        when (selector) {
            22 -> {
                val repository = target as ChannelRepository
                val model = result as ChannelSyncResult
                val events = repository.store

                Logger2.dev("channel sync done: ${events.getCacheManager().isSyncCompleted()}")

                // While the cache manager reports sync as incomplete, the returned channels go to
                // removeFromCache together with the query's order. Once sync is complete, the
                // running channel sync is disposed instead.
                if (!events.getCacheManager().isSyncCompleted()) {
                    val mChannelUrl = repository.query.order
                    // filterNotNull drops null entries, so only real channels reach the cache
                    // call; an empty list is passed through as it is.
                    val mChannels = model.list.filterNotNull()

                    events.getCacheManager().removeFromCache(mChannelUrl, mChannels, null)
                } else {
                    val task = repository.channelSync
                    // channelSync may be null, in which case nothing is disposed.
                    task?.dispose()
                }
            }
            else -> {
                // The observer is nullable; with no observer the poll result is only logged.
                val callback = target as MessageRepository.MessageRepositoryObserver?
                val res = result as PollSyncResult

                Logger2.debug("++ updatedPolls size=${res.updatedPolls.size}, deletedPollIds size=${res.deletedPollIds.size}, token=${res.token}")
                if (callback != null) {
                    // The whole PollSyncResult is wrapped in a MessageIdAnchor before it is handed
                    // to the observer.
                    val anchor = AnchorPoint.MessageIdAnchor(res)
                    (callback as PollSyncObserver).onSyncResult(anchor)
                }
            }
        }
    }

    /**
     * Passes the failed fetch's exception, with the manager held in target, to the manager's
     * static failure handler.
     */
    override fun onFailure(e: Exception) {
        RemoteConfigManager.recordFetchFailure(target as RemoteConfigManager, e)
    }

    /**
     * Selector 25 is the banned-user list and 26 the user list; every other value is a click
     * inside a list dialog.
     */
    override fun onItemClick(view: View, position: Int, item: Any?) {
        when (selector) {
            25 -> {
                val frag: Fragment = target as BannedUserListFragment
                val clickedUser = item as User
                // A fragment without a context gets no dialog, and the click is dropped.
                if (frag.getContext() != null) {
                    val key = clickedUser.nickname
                    val info = arrayOf(DialogListItem(R.string.sb_text_unban_member))
                    // The dialog offers a single unban item, titled with the user's nickname. Its
                    // result goes to a MultiCallback with selector 8 that holds the fragment and
                    // the clicked user.
                    DialogUtils.showListDialog(frag.getContext(), key, info, MultiCallback(8, frag, clickedUser))
                }
            }
            26 -> {
                val userListFrag = target as UserListFragment
                // The clicked item must be a Member and is used as a User for the profile dialog.
                val clickedUser: User = item as Member

                val arg = userListFrag.getArguments()
                // Profile use is allowed when the fragment has no arguments at all. Otherwise the
                // KEY_USE_USER_PROFILE argument decides, and it falls back to the global config
                // when absent.
                val useUserprofile = arg == null || arg.getBoolean("KEY_USE_USER_PROFILE", UIKitConfig.common.useUserProfile())

                // The profile opens only when there is a context, connect parameters exist, and
                // profile use is allowed.
                if (userListFrag.getContext() != null && SendbirdUIKit.connectParams != null && useUserprofile) {
                    // hasOpenChannelRight is false exactly when the clicked user is the connected
                    // user.
                    val hasOpenChannelRight = !clickedUser.userId.equals(SendbirdUIKit.connectParams.getUserInfo().getUserId())
                    val channel = (userListFrag.viewModel as UserListViewModel).profileHandler

                    DialogUtils.showUserProfile(userListFrag.getContext(), clickedUser, hasOpenChannelRight, channel, false)
                }
            }
            else -> {
                val userSelectFrag = target as ListDialogFragment

                val item2 = item as DialogListItem
                // The dialog is dismissed before the listener runs. If no listener is set, the
                // click goes nowhere.
                userSelectFrag.dialog?.dismiss()
                val listener = userSelectFrag.itemClickListener
                listener?.onItemClick(view, position, item2)
            }
        }
    }

    /**
     * Sends a ping unless one went out recently and none was forced, then starts a fresh pong
     * timer.
     */
    override fun onTimeout() {
        val pingTimer = target as PingPongTimer

        Logger2.devWithTag(LogTag.PINGER, ">> Pinger::onTimeout(timer : ${pingTimer.pingTimer})")

        // getAndSet(false) reads and clears the forced flag in one step, so one forced request
        // yields one ping.
        val forcedPing = pingTimer.active.getAndSet(false)
        // The 500 ms slack lets a ping go out slightly early. With pingInterval 15000 and 14600 ms
        // since the last ping, diff is 15100 and the ping is sent. At 14000 ms, diff is 14500 and
        // the ping is skipped.
        val diff = System.currentTimeMillis() - pingTimer.lastPingTimeMs + 500

        if (!forcedPing && diff < pingTimer.pingInterval) {
            Logger2.devWithTag(
                LogTag.PINGER,
                "-- skip sendPing interval=${pingTimer.pingInterval}, diff=$diff"
            )
            return
        }

        Logger2.devWithTag(LogTag.PINGER, "[Pinger] sendPing(forcedPing: $forcedPing)")

        // Sends out a PING command.
        val command = ActiveStatusCommand(pingTimer.context.active)
        // A failed send is only logged; the pong timer below is still started.
        try {
            pingTimer.onEvent(command)
        } catch (e: SendbirdException) {
            Logger2.dev("Failed to send ping. e = $e")
        }

        // The pong timer is created, stored and started while holding pingTimer's monitor. Its
        // timeout goes to a TaggedDispatcher with tag 22 on the same PingPongTimer.
        synchronized(pingTimer) {
            Logger2.devWithTag(LogTag.PINGER, "++ startPongTimer() pongTimer: ${pingTimer.pongTimer}")

            val pongTimer = PingTimer(
                "pong",
                pingTimer.pongTimeout.toLong(),
                TaggedDispatcher(pingTimer, 22)
            )
            pingTimer.pongTimer = pongTimer
            pongTimer.start()
        }
    }

    /**
     * Piecewise curve. At or above threshold the result is powerOffset + (offset +
     * scale·input)^exponent, and below it the result is linearOffset + slope·input. For example,
     * threshold 1, slope 2 and linearOffset 0 give 1.0 for input 0.5. Offset 1, scale 1, exponent
     * 2 and powerOffset 0 give 9 for input 2.
     */
    override fun applyAsDouble(input: Double): Double {
        val curve = target as PowerCurve
        return if (input >= curve.threshold) {
            curve.powerOffset + Math.pow(curve.offset + (curve.scale * input), curve.exponent)
        } else {
            curve.linearOffset + (curve.slope * input)
        }
    }

    /**
     * Fires on any completion, whether the task succeeded, failed or was cancelled, and always
     * completes the tracked entry's source with null.
     */
    override fun onComplete(task: Task<Any?>) {
        val entry = target as TaskTracker.Entry
        entry.source.complete(null)
    }

    override fun onErrorDialogClose() {
        // The activity held in target is the only argument the static close handler receives.
        LivenessFlowStartActivity.onErrorDialogClosed(target as LivenessFlowStartActivity)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The request key and bundle are relayed unchanged to the activity's static handler.
        IxsafenActivity.onFragmentResultReceived(target as IxsafenActivity, requestKey, result)
    }

    override fun then(task: Task<Any?>): Any? {
        var res = false
        // When the task succeeded, the result is cast to ReportRecord and its file deleted. A failed
        // delete only logs a warning, and the result is still true. Otherwise the file is kept and
        // false is returned.
        if (task.isSuccessful) {
            val receipt = task.result as ReportRecord
            val logger = CrashLogger.getLogger()
            val enqueuedMessage = "Crashlytics report successfully enqueued to DataTransport: ${receipt.getSessionId()}"

            logger.d(enqueuedMessage)
            val reportFile = receipt.getReportFile()
            if (reportFile.delete()) {
                val deletedMessage = "Deleted report file: ${reportFile.path}"
                logger.d(deletedMessage)
            } else {
                val failedMessage = "Crashlytics could not delete report file: ${reportFile.path}"
                logger.w(failedMessage, null)
            }
            res = true
        } else {
            Log.w(
                "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
        }
        // The Boolean becomes the result of the task this continuation produces.
        return res
    }

    /**
     * Selector 0 is the pre-capture step and any other selector the post-capture step. Both
     * register a ResultListener on the task's control and return its future.
     */
    override fun apply(input: Any?): PendingResult<Any?> {
        when (selector) {
            0 -> {
                val task = target as CapturePipeline.PreCaptureTask
                val from = input as Boolean?
                return if (from == true) {
                    val timeout = task.timeout
                    val check = ResultCheck(0)
                    val states = CapturePipeline.convergedStates
                    val listener = CapturePipeline.ResultListener(timeout, check)

                    // The listener is built with the task's own timeout and a ResultCheck of 0;
                    // the returned future is the listener's.
                    task.control.register(listener)
                    listener.future
                } else {
                    Futures.immediateFuture(null)
                }
            }
            else -> {
                // The post-capture step ignores input and always waits, using the class-wide
                // TIMEOUT rather than a per-task value.
                val task = target as CapturePipeline.PostCaptureTask
                val mode = CapturePipeline.PostCaptureTask.MODE
                val check = StateCheck(1)
                val timeout = CapturePipeline.PostCaptureTask.TIMEOUT
                val states = CapturePipeline.convergedStates
                val listener = CapturePipeline.ResultListener(timeout, check)

                task.control.register(listener)
                return listener.future
            }
        }
    }
}
