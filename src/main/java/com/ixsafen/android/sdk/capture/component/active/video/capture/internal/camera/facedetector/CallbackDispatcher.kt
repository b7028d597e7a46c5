/*
 * Routes callbacks from many unrelated listener, task and Rx interfaces to one target object: each
 * interface method casts target, and usually its argument, to the type picked by kind, then
 * forwards to a handler on that type. An instance serves one role only, so whoever creates it must
 * pair the target with the kind value that the invoked method expects. A mismatch only shows up as
 * a ClassCastException when the callback fires. Methods that do not switch on kind ignore it and
 * cast target unconditionally. No state is held beyond the two constructor values.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector

import analytics.AnalyticsListener
import analyticsproxy.ListenerProxy
import android.media.Image
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.FragmentResultListener
import camerainterop.CaptureOptionsControl
import cameraview.TextureViewImpl
import changelogs.ChangeLogsResult
import changelogs.ChangeLogsSource
import chatadapter.MemberListAdapter
import chatadapter.MessageListAdapter
import chatadapter.MessageListClickHandler
import error.SendbirdException
import chatfragments.ChannelActionFragment
import chatfragments.MemberListFragment
import chatfragments.ParticipantListFragment
import chatmodel.ChannelMember
import chatmodel.RequestFailed
import chatmodel.RequestSucceeded
import chatmodule.MemberListModule
import chatuser.ChatUser
import chatviewmodel.ChangeLogsRequest
import chatviewmodel.ChangeLogsResultHandler
import chatviewmodel.MessageListViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment
import com.ixsafen.android.sdk.capture.component.document.DocumentAnalysisResults
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.DocumentCapturePresenter
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.ViewEvent
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.OnCameraFrameViewEventProcessor
import com.ixsafen.android.sdk.capture.internal.util.emitTaskSuccess
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.BackgroundRunnable
import com.ixsafen.android.sdk.capture.ui.camera.MediaCaptureCallback
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentLivenessFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragmentPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessIntroPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesRepository
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.UnknownLivenessChallengeException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroVideoIndexResponse
import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.LivenessIntroVideoRepository
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import com.ixsafen.android.sdk.capture.ui.camera.view.AutoPlayVideoView
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanPresenter
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostViewModel
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentFragment
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubblePresenter
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.ixsafen.api.client.data.LiveVideoChallenges
import debuglog.DebugLog
import deferred.DeferredCallback
import futures.FutureAdapter
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ReactionResultHandler
import installations.TokenResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Executors
import kotlin.reflect.KProperty1
import listeners.ActionListener
import listeners.OnCompletionListener
import listeners.OnItemClickListener
import listeners.OnItemEventListener
import listeners.OnMessageActionListener
import listeners.OnResponseListener
import logging.Logger
import messagelist.MessageActionItem
import messagelist.MessageList
import message.BaseMessage2
import message.ReactionEvent
import messages.SendingStatus
import messageviews.BaseMessageListFragment
import messageviews.MessageListFragment
import network.ApiResponse
import network.ResultDispatcher
import panorama.PanoramaView
import pushtoken.TokenRequest
import pushtoken.TokenRequestListener
import app.dispatch.MultiTaskRunnable
import savedstate.BundleCallback
import streetview.StreetViewLocation
import synchronization.SyncGuard
import syncjobs.ChangeLogsSubscriber
import synclog.SyncLogger
import syncsupport.SyncCallback
import tasks.TaskContinuation
import tasks.TaskFactory
import tasks.TaskResultSink
import tasks.TaskSuccessContinuation
import tasks.TaskSuccessListener
import topics.TopicSubscriber
import uploader.ContextScheduler
import userlist.UserListAdapter
import workflowcore.FragmentEvent
import app.workflow.TaskOutcome
import app.workflow.ToolbarState
import app.workflow.UploadTask
import app.workflow.WorkflowState

/**
 * Dispatches callbacks to a target object, selected by [kind].
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    Function<Any, Any>,
    OnItemClickListener<Any?>,
    OnCompletionListener,
    OnResponseListener,
    OnMessageActionListener,
    OnItemEventListener<Any?>,
    SyncCallback,
    FutureAdapter.Resolver,
    BundleCallback,
    SyncGuard.CriticalSection<Any?>,
    DeferredCallback,
    AnalyticsListener,
    TaskContinuation<Any?, Any?>,
    TaskSuccessListener<Any?>,
    TaskSuccessContinuation<Any?, Any?>,
    PanoramaView.OnLocationChangeListener,
    Consumer<Any>,
    AutoPlayVideoView.AutoPlayVideoViewListener,
    FragmentResultListener,
    ErrorDialogFeature.Listener,
    CameraSource.PictureCallback,
    ChangeLogsSource.Listener<Any?> {

    /**
     * Ignores kind; target must be the panorama properties node, which receives each new location
     * through its static helper.
     */
    override fun onLocationChange(location: StreetViewLocation) {
        StreetViewPanoramaPropertiesNode.d(target as StreetViewPanoramaPropertiesNode, location)
    }

    /**
     * Rx Consumer entry point. Kinds 12 through 27 pick a handler, and any kind not listed falls
     * to the else branch, which treats target as a WorkflowViewModel. That includes gaps such as
     * 14, 16, 17, 19 and 22.
     */
    override fun accept(value: Any) {
        when (kind) {
            12 -> FaceDetectorImpl.onDetectionSubscribed(target as FaceDetectorImpl, value as Disposable)
            13 -> AVCGuidanceVideoViewModelImpl.onVideoError(target as AVCGuidanceVideoViewModelImpl, value as Throwable)
            15 -> (target as DocumentCapturePresenter).onViewEvent(value as ViewEvent)
            18 -> DocumentLivenessFlow.onTimerTick(target as DocumentLivenessFlow, value as Long)
            20 -> CaptureFragmentPresenter.onTimerTick(target as CaptureFragmentPresenter, value as Long)
            21 -> LivenessIntroPresenter.onIntroVideoError(target as LivenessIntroPresenter, value as Throwable)
            23 -> NfcScanPresenter.onScanError(target as NfcScanPresenter, value as Throwable)
            24 -> PoaHostFragment.onCountriesResponse(
                target as PoaHostFragment,
                value as PoaHostViewModel.GetCountriesResponse
            )
            25 -> UserConsentFragment.renderState(target as UserConsentFragment, value as UserConsentViewModel.ViewState)
            26 -> UserConsentViewModel.onConsentSubscribed(target as UserConsentViewModel, value as Disposable)
            // Mirrors the toolbar state onto the host activity's support action bar and the
            // fragment's own back-button flag. The action bar calls are skipped when the activity
            // has no action bar, but the fragment flag is still set.
            27 -> {
                val fragment = target as WorkflowFragment
                val toolbarState = value as ToolbarState
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and the cast requires the host to be an AppCompatActivity.
                val activity = fragment.requireActivity() as AppCompatActivity
                activity.supportActionBar?.w(toolbarState.title)
                activity.supportActionBar?.s(toolbarState.showBackButton)
                fragment.setBackButtonVisible(toolbarState.showBackButton)
            }
            else -> {
                // Unsupported upload tasks are not thrown. They are wrapped in an
                // IllegalStateException carrying the task type and original cause, then posted as
                // a failure event on model.events.
                val model = target as WorkflowViewModel
                val task = value as UploadTask.Unsupported
                val event = FragmentEvent.Failure.Error(
                    IllegalStateException("Received unsupported task: " + task.taskType, task.cause)
                )
                model.events.post(event)
            }
        }
    }

    /**
     * Rx Function mapping. Kinds 0 through 6 select a mapper, and any other kind treats target as
     * a predicate and returns its Boolean boxed as Any.
     */
    @Throws(UnknownLivenessChallengeException::class)
    override fun apply(value: Any): Any {
        return when (kind) {
            0 -> FaceDetectorImpl.detectImage(target as FaceDetectorImpl, value as Image)
            1 -> OnCameraFrameViewEventProcessor.processAnalysisResults(
                target as OnCameraFrameViewEventProcessor,
                value as DocumentAnalysisResults
            )
            2 -> LivenessChallengesRepository.mapChallenges(
                target as LivenessChallengesRepository,
                value as LiveVideoChallenges
            )
            3 -> LivenessIntroVideoRepository.mapVideoIndex(
                target as LivenessIntroVideoRepository,
                value as LivenessIntroVideoIndexResponse
            )
            // Here target is the upstream Observable itself, which is passed with the emitted Long
            // to the transformer's static helper.
            4 -> DocumentCaptureDelayTransformer.delayCapture(target as Observable<*>, value as Long)
            5 -> CaptureValidationBubblePresenter.onBubbleVisibilityChanged(
                target as CaptureValidationBubblePresenter,
                value as Visibility
            )
            // Kind 6 uses a Kotlin property reference as a getter, so each ActiveTask maps to its
            // TaskOutcome. The cast is unchecked because generic types are erased at runtime.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val property = target as KProperty1<WorkflowState.ActiveTask, TaskOutcome>
                property.invoke(value as WorkflowState.ActiveTask)
            }
            else -> {
                // For the remaining kinds, target is an (Any) -> Boolean lambda. A target of the
                // wrong function type fails only when invoke is reached, not at the cast.
                @Suppress("UNCHECKED_CAST")
                val predicate = target as (Any) -> Boolean
                predicate.invoke(value)
            }
        }
    }

    /**
     * Kind 4 forwards to the click handler with the arguments reordered to position, view,
     * message, identifier. Every other kind treats target as the message adapter and dispatches by
     * identifier.
     */
    fun onIdentifiableItemClick(view: View, identifier: String, position: Int, message: BaseMessage2) {
        when (kind) {
            4 -> (target as MessageListClickHandler).handleItemClick(position, view, message, identifier)
            else -> {
                val adapter = target as MessageListAdapter
                // Clicks on messages still PENDING are dropped entirely, so neither the chat nor
                // the profile listener fires until the status changes.
                if (message.sendingStatus != SendingStatus.PENDING) {
                    // Only "Chat" and "Profile" are handled and any other identifier does nothing.
                    // The profile listener additionally requires profileEnabled in the adapter
                    // config, and a null listener is skipped.
                    when (identifier) {
                        "Chat" -> adapter.messageClickListener?.onItemClick(view, position, message)
                        "Profile" -> if (adapter.config.profileEnabled) {
                            adapter.profileClickListener?.onItemClick(view, position, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Completion callback in which a null error means success and a non-null error means failure.
     */
    override fun onComplete(error: SendbirdException?) {
        when (kind) {
            1 -> {
                val fragment = target as MemberListFragment
                if ((fragment.module as MemberListModule).channel != null) {
                    DebugLog.log()
                } else {
                    DebugLog.log()
                }
                // Only a failure reaches the user, as an error toast; success produces nothing
                // beyond the debug log.
                if (error != null) {
                    fragment.showErrorToast(com.normelio.prod.normelio_app_android.R.string.sb_text_error_unmute_member)
                }
            }
            // Target is typed as ActionListener but must actually be a
            // ChannelActionFragment.ResultListener. Whether error is null alone chooses onFailure
            // or onSuccess.
            7 -> {
                val listener = target as ActionListener
                if (error != null) {
                    (listener as ChannelActionFragment.ResultListener).onFailure()
                } else {
                    (listener as ChannelActionFragment.ResultListener).onSuccess()
                }
            }
            else -> {
                // After a successful completion, requests change logs since the newest cached
                // message. A non-null error or missing messageListParams does nothing.
                val handler = target as MessageListViewModel.ReconnectHandler
                if (error == null) {
                    val viewModel = handler.viewModel
                    val channel = viewModel.channel
                    val params = viewModel.messageListParams
                    if (params != null) {
                        val channelUrl = channel.url
                        val messageList = viewModel.messageList
                        val size = messageList.messages.size
                        val messages = messageList.messages
                        // The newest cached message sits at the front or back depending on the sort order
                        val latestMessage: BaseMessage2? = if (messages.isEmpty()) {
                            null
                        } else {
                            (if (messageList.order == MessageList.SortOrder.DESC) messages.first() else messages.last()) as BaseMessage2
                        }
                        // The timestamp is the newest message's createdAt, or 0 for an empty list.
                        // For example, with DESC order and messages created at 500, 300 and 100,
                        // the front entry gives 500; with ascending order and 100, 300, 500, the
                        // last entry gives the same 500.
                        val lastSyncTs = if (size > 0 && latestMessage != null) latestMessage.createdAt else 0L
                        Logger.debug("++ change logs channel url = %s, lastSyncTs = %s", channelUrl, lastSyncTs)
                        // A zero timestamp means there is nothing cached to sync from, so no
                        // change-log request is started.
                        if (lastSyncTs > 0L) {
                            val request = ChangeLogsRequest(lastSyncTs, channel, params)
                            val resultHandler = ChangeLogsResultHandler(viewModel)
                            // A fresh single-thread executor runs the one BackgroundRunnable off
                            // the calling thread. Calling shutdown right after execute does not
                            // cancel the submitted task; it lets it finish and then releases the
                            // thread.
                            val executor = Executors.newSingleThreadExecutor()
                            executor.execute(BackgroundRunnable(request, resultHandler))
                            executor.shutdown()
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and relays to the adapter's member listener only if one is set. Data is cast to
     * a nullable ChannelMember, so null items pass through.
     */
    override fun onItemEvent(view: View, position: Int, data: Any?) {
        val adapter = target as MemberListAdapter
        val member = data as ChannelMember?
        val listener = adapter.memberListener
        listener?.onItemEvent(view, position, member)
    }

    /**
     * Ignores kind; each analytics bundle is relayed unchanged to the listener held by the proxy
     * at the time of the event.
     */
    override fun onEvent(bundle: Bundle) {
        (target as ListenerProxy).listener.onEvent(bundle)
    }

    /**
     * Critical-section body: every active context loaded from the event store is handed to the
     * work scheduler with the argument 1. Null is returned as there is no result value.
     */
    override fun execute(): Any? {
        val scheduler = target as ContextScheduler
        for (context in scheduler.eventStore.loadActiveContexts()) {
            scheduler.workScheduler.schedule(context, 1)
        }
        return null
    }

    /**
     * The token is stored only when non-empty, so an empty token leaves the previously stored
     * lastToken unchanged.
     */
    override fun onNext(result: Any?) {
        val subscriber = target as ChangeLogsSubscriber
        val changeLogs = result as ChangeLogsResult
        SyncLogger.debug("Changelogs onNext: " + subscriber.channelUrl + ", result: " + changeLogs)
        val token = changeLogs.token
        if (token.length > 0) {
            subscriber.lastToken.set(token)
        }
    }

    /**
     * Hands the future's completer to the component chosen by kind and returns a text label for
     * that future.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): String {
        return when (kind) {
            0 -> {
                val control = target as CaptureOptionsControl
                // The completer goes into a MultiTaskRunnable run on the control's executor, so
                // any completion done by that runnable happens on the executor rather than the
                // calling thread.
                val runnable = MultiTaskRunnable(3, control, completer)
                control.executor.execute(runnable)
                "clearCaptureRequestOptions"
            }
            1 -> {
                val surface = target as DeferrableSurface
                // The completer is stored while holding surface.a as the monitor, so code
                // synchronizing on the same object sees the assignment. The label embeds the
                // surface's toString.
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination($surface)"
            }
            else -> {
                (target as TextureViewImpl).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Kind 0 accepts a null user for the participant fragment. Other kinds cast data to a non-null
     * ChatUser, so a null item fails before the holder's listener is reached.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        when (kind) {
            0 -> (target as ParticipantListFragment).onMemberClick(view, position, data as ChatUser?)
            else -> {
                val holder = target as UserListAdapter.UserViewHolder
                val user = data as ChatUser
                holder.clickListener.onItemClick(view, position, user)
            }
        }
    }

    /**
     * Ignores kind; message actions go to the message list fragment's handler, and both item and
     * message may be null.
     */
    override fun onMessageAction(view: View, item: MessageActionItem?, message: BaseMessage2?) {
        val fragment: BaseMessageListFragment = target as MessageListFragment
        fragment.handleMessageAction(view, item, message)
    }

    /**
     * Kind 0 maps only Success and Failure to a result dispatch; any other ApiResponse subtype is
     * dropped without notifying.
     */
    override fun onResponse(response: ApiResponse) {
        when (kind) {
            0 -> {
                val notifier = target as CompletionNotifier
                if (response is ApiResponse.Success) {
                    ResultDispatcher.dispatch(RequestSucceeded.INSTANCE, notifier)
                } else if (response is ApiResponse.Failure) {
                    ResultDispatcher.dispatch(RequestFailed(response), notifier)
                }
            }
            else -> {
                // Target may be null here. On success the ReactionEvent is still built before the
                // null-safe call, while on failure nothing happens when no handler exists.
                val handler = target as ReactionResultHandler?
                if (response is ApiResponse.Success) {
                    // The success payload must be the library's JSON object type; any other value
                    // type fails this cast.
                    val event = ReactionEvent(response.value as com.sendbird.android.shadow.com.google.gson.o_2)
                    handler?.onResult(event, null)
                } else if (response is ApiResponse.Failure && handler != null) {
                    handler.onResult(null, response.error)
                }
            }
        }
    }

    /**
     * Ignores kind; closing the error dialog hands control to the activity's static handler.
     */
    override fun onErrorDialogClose() {
        LivenessFlowStartActivity.onErrorDialogClosed(target as LivenessFlowStartActivity)
    }

    /**
     * Ignores kind and forwards every request key and bundle unchanged; this method does no
     * filtering by key.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        IxsafenActivity.onFragmentResultReceived(target as IxsafenActivity, requestKey, result)
    }

    /**
     * Delivers the raw picture bytes plus width and height to the capture callback through the
     * preview's static helper.
     */
    override fun onPictureTaken(data: ByteArray, width: Int, height: Int) {
        CameraSourcePreview.deliverPicture(target as MediaCaptureCallback, data, width, height)
    }

    /**
     * Ignores kind; reload presses go to the intro fragment's static handler.
     */
    override fun onReloadPressed() {
        AVCIntroFragment.onReloadRequested(target as AVCIntroFragment)
    }

    /**
     * Success listener whose result type depends on kind: a TokenResult for 8, a TopicSubscriber
     * for 9, and any value for the rest.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            8 -> {
                val listener = target as TokenRequest.Listener
                // Unwraps the token string and hands it to a listener that must be a
                // TokenRequestListener despite its declared type.
                val token = (result as TokenResult).token()
                (listener as TokenRequestListener).onTokenReceived(token)
            }
            9 -> {
                // Reads a Boolean under autoInit's monitor, using autoInit.c when it is non-null
                // and otherwise the result of messaging.a.i().
                val messaging = target as FirebaseMessaging
                val subscriber = result as TopicSubscriber
                val autoInit = messaging.g
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val flag = autoInit.c
                    flag ?: messaging.a.i()
                }
                // A sync with zero delay is scheduled only when three things hold: the Boolean
                // above is true, the topic store has a next operation, and syncScheduled, read
                // under the subscriber's monitor, is still false.
                if (enabled && subscriber.topicStore.nextOperation() != null) {
                    val syncScheduled = synchronized(subscriber) {
                        subscriber.syncScheduled
                    }
                    if (!syncScheduled) {
                        subscriber.scheduleSync(0L)
                    }
                }
            }
            else -> {
                // Any other kind completes an Rx SingleEmitter with the task result, which may be
                // null.
                @Suppress("UNCHECKED_CAST")
                emitTaskSuccess(target as SingleEmitter<Any?>, result)
            }
        }
    }

    /**
     * Copies a finished task into the sink. When task.p() is true, task.l() goes to setResult;
     * otherwise a non-null task.k() goes to setException, and if neither applies nothing is set.
     * Null is always returned.
     */
    override fun then(task: Task<Any?>): Any? {
        val sink = target as TaskResultSink
        if (task.p()) {
            sink.setResult(task.l())
        } else if (task.k() != null) {
            sink.setException(task.k())
        }
        return null
    }

    /**
     * Ignores the incoming result and returns an already completed task holding target, so the
     * chained step yields the stored fetch response.
     */
    override fun then(result: Any?): Task<Any?> {
        val fetchResponse = target as com.google.firebase.remoteconfig.internal.b_2.a_2
        return TaskFactory.completed<Any?>(fetchResponse)
    }
}
