/*
 * Implements many callback interfaces in one object. Read-only fields `first` and `second` hold
 * the objects each callback needs, and `kind` picks the behavior where one interface serves
 * several cases. Each method casts these fields to the types its case expects. Creating an
 * instance therefore fixes which callback will be invoked, so `kind` and the pair must match that
 * use. No state changes after construction. The cases cover face-detection subscription, liveness
 * and head-turn state, reaction errors, deferred startup, channel and message changelog sync,
 * still-image capture, list dialogs, a long-press pager and remote-config activation.
 */
package app.callbacks

import android.media.Image
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.camera.core.impl.CaptureBundle
import androidx.camera.core.impl.CaptureConfig

import com.google.android.gms.tasks.Task
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.HeadTurnGuidanceView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesViewModel

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer

import java.util.Collections

import kotlin.Pair

import app.sync.BaseSync
import changelogs.ChannelChangeLogsResult
import changelogs.MessageChangeLogsResult
import app.channel2.GroupChannel
import app.channel2.PushTriggerOption
import app.channel2.MemberRoleFilter
import app.channel2.ResponseHandler
import app.channel.ChannelSyncManager
import channelcommand.BanUserCommand
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import core.ResultDispatcher
import app.workflow.CommonUtils
import dialogs.DialogListItem
import uiutils.DialogHelper as DialogUtils
import app.dispatch.TaggedDispatcher2
import error.SendbirdException
import androidx.camera.core.impl.utils.executor.CameraXExecutors as CameraExecutors
import fragments.BannedUserListFragment
import fragments.ChannelFragment
import fragments.LoadingDialogHandler as LoadingFragment
import fragments.MemberActionHandler
import fragments.MemberListFragment
import fragments.MessageInputController
import fragments.PresenterBase
import fragments.PushToggleHandler
import chatfragments.ChannelListFragment as ScanScreen
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import androidx.camera.core.Logger as CameraLogger
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.CaptureBundles
import app.channel.broadcast.CompletionNotifier as Subscriber
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import listeners.ItemClickListener
import listeners.LongClickHandler
import app.log.LogTag
import logging.Logger
import message.BaseMessage2
import app.messagesync.MessageRepository
import modules.BannedUserListModule
import modules.MemberListModule
import app.chat.query.MessageSortOrder
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk as RotationQuirk
import app.remoteconfig.ConfigCallback
import app.remoteconfig.FeatureValueType
import app.remoteconfig.RemoteConfigFeature
import app.remoteconfig.RemoteConfigFeatureName
import app.remoteconfig.RemoteConfigFeatureValue
import app.remoteconfig.RemoteConfigFetcher
import channel.request.LeaveChannelRequest
import util.executor.AnchorPoint as SyncOutcome
import startup.Startable
import com.google.android.gms.tasks.OnCompleteListener
import dialog.WaitingDialog
import uilog.UiLogger
import app.channel.member.Member
import app.channel.member.User
import viewmodels.ActionHandler
import viewmodels.BannedUserListViewModel
import viewmodels.ChannelListViewModel
import app.viewmodel.ChannelViewModel
import viewmodels.LeaveChannelHandler
import viewmodel.MemberListViewModel
import paging.PageLoader as PagedLoader
import viewmodels.PushOptionHandler

/**
 * Casts happen only when a callback fires, so a mismatched kind, `first` or `second` surfaces as a
 * ClassCastException at that moment rather than at construction.
 */
class TaggedCallback(val kind: Int,
                     val first: Any?,
                     val second: Any?) : FutureAdapter.Resolver<Any?>, Subscriber, Deferred.DeferredHandler<Any?>,
    SingleOnSubscribe<Any>, Consumer<Any>, BaseSync.ResultCallback<Any?>,
    LongClickHandler, ItemClickListener<Any?>, OnCompleteListener<Any?> {

    /**
     * Ignores `kind`: passes the captured image, the detector and the emitter to FaceDetectorImpl,
     * which is left to emit on the emitter.
     */
    override fun subscribe(image: SingleEmitter<Any>) {
        FaceDetectorImpl.subscribeDetection(first as Image, second as FaceDetectorImpl, image)
    }

    override fun accept(state: Any) {
        // Kind 5 forwards head-turn track states. Every other kind treats `first` as a
        // CapturePresenter and the incoming state as a Pair.
        when (kind) {
            5 -> HeadTurnGuidanceView.onLeftTrackState(first as HeadTurnGuidanceView, second as HeadTurnGuidanceViewModel, state as HeadTurnGuidanceViewModel.TrackState)
            // Pair is covariant, so this cast fits any Pair parameter
            else -> @Suppress("UNCHECKED_CAST") CapturePresenter.v(first as CapturePresenter, second as LivenessChallengesViewModel, state as Pair<Nothing, Nothing>)
        }
    }

    /**
     * Acts only on a non-null error. The view's selected state picks the toast text: a selected
     * view reports a failed reaction delete, an unselected one a failed reaction add.
     */
    override fun onComplete(e: SendbirdException?) {
        val presenter: PresenterBase = first as ChannelFragment
        val add = second as View
        if (e != null) {
            presenter.toastError(if (add.isSelected) R.string.sb_text_error_delete_reaction else R.string.sb_text_error_add_reaction)
        }
    }

    override fun handle(value: Provider<Any?>) {
        // Kind 2 chains two handlers, giving the same provider to `first` and then to `second`.
        // Any other kind resolves the provider at once and starts the result, which must be
        // Startable.
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback1 = first as Deferred.DeferredHandler<Any?>
                @Suppress("UNCHECKED_CAST")
                val callback2 = second as Deferred.DeferredHandler<Any?>
                callback1.handle(value)
                callback2.handle(value)
            }
            else -> (value.get() as Startable).start()
        }
    }

    override fun onResult(source: Any?) {
        when (kind) {
            // Kind 7 handles channel changelogs: it saves the next token under a key chosen by
            // sort order, then applies the changes to the sync manager.
            7 -> {
                val sync = first as ChannelSyncManager
                val sortOrder = second as MessageSortOrder
                val result = source as ChannelChangeLogsResult
                Logger.logWithTag(LogTag.CHANNEL_SYNC, "channel changelogs callback. result: $result")
                // A null token means no write, so any token saved earlier for this sort order
                // stays in place.
                result.token?.let {
                    // Each sort order keeps its own token. Any order other than the last-message
                    // and alphabetical ones shares the chronological key.
                    val tokenKey = when (sortOrder) {
                        MessageSortOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
                        MessageSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
                        else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
                    }
                    CommonUtils.senary.putString(tokenKey, it)
                }
                // Changes are applied only while the sync is not yet complete, and only if the
                // page has an update or a deletion. An empty page causes no upsert.
                if (!sync.isSyncCompleted()) {
                    val updatedChannels = result.updatedChannels
                    val deletedChannelUrls = result.deletedChannelUrls
                    if (updatedChannels.isNotEmpty() || deletedChannelUrls.isNotEmpty()) {
                        sync.upsertChannels(sortOrder, updatedChannels, deletedChannelUrls)
                    }
                }
            }
            else -> {
                // Every other kind handles message changelogs. Updates that no longer match the
                // repository's params are turned into deletions before the result is handed on.
                val repository = first as MessageRepository
                val callback = second as MessageRepository.MessageRepositoryCallback?
                val result = source as MessageChangeLogsResult
                val updatedMessages = result.updatedMessages
                val updatedMessagesSize = updatedMessages.size
                val deletedMessageIds = result.deletedMessageIds
                val deletedMessagesIdsSize = deletedMessageIds.size
                val nextToken = result.token
                Logger.log("++ updatedMessages size=$updatedMessagesSize, deletedMessageIds size=$deletedMessagesIdsSize, token=$nextToken")
                val updatedMessagesOfParams = ArrayList<BaseMessage2>()
                val updatedMessagesNotOfParams = ArrayList<BaseMessage2>()
                // Partitions updates by the repository's params. For example, 3 updated messages
                // of which 1 does not match, plus 2 deleted IDs, give 2 updates and 3 IDs to
                // delete.
                for (message in updatedMessages) {
                    if (repository.params.matches(message)) {
                        updatedMessagesOfParams.add(message)
                    } else {
                        updatedMessagesNotOfParams.add(message)
                    }
                }
                // IDs of non-matching updates come first, followed by the server's deleted IDs.
                // The lists are simply concatenated, so no duplicates are removed.
                val deletedMessageIdsNotOfParams = updatedMessagesNotOfParams.map { it.messageId } + deletedMessageIds
                MessageRepository.MessageUtils.applyParams(repository.params, updatedMessagesOfParams)
                // With a null callback the rebuilt result is dropped, although applyParams above
                // has still run on the matching list.
                if (callback != null) {
                    // hasMore and token pass through unchanged. Only the update and delete lists
                    // are rebuilt.
                    val descending = MessageChangeLogsResult(updatedMessagesOfParams, deletedMessageIdsNotOfParams, result.hasMore, nextToken)
                    callback.onSyncResult(SyncOutcome.MessageIdAnchor(descending))
                }
            }
        }
    }

    /**
     * Resolver for a capture future. It installs the image listener, validates the capture bundle,
     * builds and submits one capture request per stage, then links the completer to the outcome.
     * The returned string only labels the adapter's future.
     */
    override fun attachCompleter(callback: FutureAdapter.Completer<Any?>): String {
        val cameraSessionConfig = first as CameraSessionConfig
        val processingConfig = second as CameraSessionConfig.CaptureRequest
        // The listener is registered on the main thread before any request is submitted, so images
        // produced by these requests reach the listener carrying the completer.
        cameraSessionConfig.imageReader.setOnImageAvailableListener(ImageAvailableListener(callback, 1), CameraExecutors.mainThreadExecutor())
        cameraSessionConfig.prepareCapture()
        CameraLogger.d("ImageCapture", "issueTakePicture")

        val captureConfigs: MutableList<CaptureConfig> = ArrayList()
        // The block yields either an immediately failed future when a check fails or the future
        // returned by submitCaptureRequests. Both reach the same callback and cancellation hook
        // below.
        val pipelineFuture: PendingResult<Void> = run buildFuture@{
            val captureBundle: CaptureBundle
            val tagBundleKey: String?
            if (cameraSessionConfig.processingImageReader != null) {
                captureBundle = cameraSessionConfig.getCaptureBundle(CaptureBundles.singleDefaultCaptureBundle())
                val captureStages = captureBundle.captureStages
                if (captureStages == null) {
                    return@buildFuture Futures.immediateFailedFuture<Void>(IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"))
                }
                // A single stage passes even without a processor. Only multiple stages need one to
                // combine their images.
                if (cameraSessionConfig.captureProcessor == null && captureStages.size > 1) {
                    return@buildFuture Futures.immediateFailedFuture<Void>(IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."))
                }
                if (captureStages.size > cameraSessionConfig.maxCaptureStages) {
                    return@buildFuture Futures.immediateFailedFuture<Void>(IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"))
                }
                cameraSessionConfig.processingImageReader.setCaptureBundle(captureBundle)
                val processingReader = cameraSessionConfig.processingImageReader
                val directExecutor = CameraExecutors.directExecutor()
                val errorCallback = CaptureErrorCallback(processingConfig)
                // Executor and error callback are written together inside the reader's lock, so
                // code reading them under the same lock sees both values as one pair.
                synchronized(processingReader.lock) {
                    processingReader.errorExecutor = directExecutor
                    processingReader.errorCallback = errorCallback
                }
                tagBundleKey = cameraSessionConfig.processingImageReader.tagBundleKey
            } else {
                // Without a processing reader, at most one stage is allowed and no tag key is set,
                // so no stage tag is written later.
                captureBundle = cameraSessionConfig.getCaptureBundle(CaptureBundles.singleDefaultCaptureBundle())
                val captureStages = captureBundle.captureStages
                if (captureStages == null) {
                    return@buildFuture Futures.immediateFailedFuture<Void>(IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"))
                }
                if (captureStages.size > 1) {
                    return@buildFuture Futures.immediateFailedFuture<Void>(IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."))
                }
                tagBundleKey = null
            }
            // The `!!` cannot throw here: both branches have already returned a failed future when
            // the stages were null.
            for (captureStage in captureBundle.captureStages!!) {
                val builder = CaptureConfig.Builder()
                val captureConfig = cameraSessionConfig.captureConfig
                builder.templateType = captureConfig.templateType
                builder.addImplementationOptions(captureConfig.implementationOptions)
                builder.addAllCameraCaptureCallbacks(Collections.unmodifiableList(cameraSessionConfig.sessionConfigBuilder.singleCameraCaptureCallbacks))
                builder.addSurface(cameraSessionConfig.deferrableSurface)
                // Rotation and JPEG quality are added only for image format 256. Rotation is also
                // skipped whenever the rotation quirk is present on the device.
                if (cameraSessionConfig.getImageFormat() == 256) {
                    // the rotation option is only set when no rotation quirk is reported
                    val applyRotation = DeviceQuirks.get(RotationQuirk::class.java) == null
                    if (applyRotation) {
                        builder.addImplementationOption(CaptureConfig.OPTION_ROTATION, processingConfig.rotationDegrees)
                    }
                    builder.addImplementationOption(CaptureConfig.OPTION_JPEG_QUALITY, processingConfig.jpegQuality)
                }
                // Options from each stage are added after the session template options and the
                // per-request options.
                builder.addImplementationOptions(captureStage.captureConfig.implementationOptions)
                // The tag is written only when a processing reader supplied a key, and each stage
                // gets its own stage ID.
                if (tagBundleKey != null) {
                    builder.addTag(tagBundleKey, captureStage.getId())
                }
                builder.addCameraCaptureCallback(cameraSessionConfig.captureCallback)
                captureConfigs.add(builder.build())
            }
            // Reached only when every check passed. The future from this submission becomes the
            // value of the block.
            cameraSessionConfig.submitCaptureRequests(captureConfigs)
        }
        // The future's completion is delivered to CaptureResultCallback, together with the
        // completer, on the session's executor.
        Futures.addCallback(pipelineFuture, CaptureResultCallback(cameraSessionConfig, callback), cameraSessionConfig.executor)
        // Cancelling the adapter's future cancels the pipeline future with interruption allowed.
        // The direct executor runs this on the thread that cancels.
        val cancelTask = Runnable { pipelineFuture.cancel(true) }
        val directExecutor = CameraExecutors.directExecutor()
        callback.addCancellationListener(cancelTask, directExecutor)
        return "takePictureInternal"
    }

    override fun onItemClick(dialogInterface: View, i: Int, status: Any?) {
        when (kind) {
            // Kind 12 opens the member action list. It needs a context and a channel; the member
            // must be non-null, because it is dereferenced with `!!`.
            12 -> {
                val fragment = first as MemberListFragment
                val channel = second as GroupChannel?
                val member = status as Member?
                if (fragment.getContext() != null && channel != null) {
                    val isMuted = member!!.isMuted
                    val isOperator = member.role == MemberRoleFilter.OPERATOR
                    // Each label shows the action that reverses the member's current state:
                    // operators get the unregister option and muted members get unmute.
                    val operatorOption = DialogListItem(if (isOperator) R.string.sb_text_unregister_operator else R.string.sb_text_register_operator)
                    val muteOption = DialogListItem(if (isMuted) R.string.sb_text_unmute_member else R.string.sb_text_mute_member)
                    val banOption = DialogListItem(R.string.sb_text_ban_member, null)
                    // Broadcast channels drop the mute option, giving two entries (operator, ban)
                    // instead of three.
                    val options = if (!channel.isBroadcast) arrayOf(operatorOption, muteOption, banOption) else arrayOf(operatorOption, banOption)
                    val module = fragment.module as MemberListModule
                    val viewModel = fragment.viewModel as MemberListViewModel
                    // The member's nickname is the dialog title. The chosen item goes to a
                    // MemberActionHandler built from the fragment, module, view model and member.
                    DialogUtils.showListDialog(fragment.getContext(), member.nickname, options, MemberActionHandler(fragment, module, viewModel, member, 0))
                }
            }
            // Kind 11 handles the channel-list long-press menu. It matches only the leave item by
            // key, and any other item toggles push notifications.
            11 -> {
                val screen = first as ScanScreen
                val dialog = second as GroupChannel
                val status = status as DialogListItem
                if (status.key == R.string.sb_text_channel_list_leave) {
                    UiLogger.log("leave channel")
                    val viewModel = screen.viewModel as ChannelListViewModel
                    val leaveHandler = LeaveChannelHandler(ResultDispatcher(screen, 3), 0)
                    val channelUrl = dialog.url
                    val chatContext = dialog.context
                    val request = LeaveChannelRequest(chatContext.currentUser, channelUrl, false)
                    // The leave request is queued asynchronously on the channel's own context. Its
                    // response reaches the leave handler through ResponseHandler, which dispatches
                    // back to the screen.
                    chatContext.requestQueue.sendRequestAsync(request, null, ResponseHandler(leaveHandler, 0))
                } else {
                    UiLogger.log("change push notifications")
                    val pushOption = dialog.pushTriggerOption
                    val off = PushTriggerOption.OFF
                    // Push OFF switches to ALL, and anything else switches to OFF. The same flag
                    // goes to both the toggle handler and the option handler.
                    val group_channel_push_off = pushOption == off
                    val viewModel = screen.viewModel as ChannelListViewModel
                    val toggleHandler = PushToggleHandler(screen, group_channel_push_off)
                    dialog.setMyPushTriggerOption(if (group_channel_push_off) PushTriggerOption.ALL else off, PushOptionHandler(toggleHandler, group_channel_push_off))
                }
            }
            // Kind 13 bans a user from the banned-user list. The waiting indicator is shown only
            // when a context exists, but the ban request below is sent in either case.
            13 -> {
                val fragment = first as BannedUserListFragment
                val group_channel_update_operator = second as User
                status as DialogListItem?
                if (fragment.getContext() != null) {
                    val clickListener = fragment.module as BannedUserListModule
                    val context = fragment.requireContext()
                    val loadingHandler = clickListener.loadingDialogHandler
                    // A loading handler supplied by the module takes precedence over the default
                    // WaitingDialog.
                    if (loadingHandler != null) {
                        (loadingHandler as LoadingFragment).showWaitingDialog()
                    } else {
                        WaitingDialog.show(context)
                    }
                }
                val viewModel: ChannelViewModel = fragment.viewModel as BannedUserListViewModel
                val userId = group_channel_update_operator.userId
                val dispatcher = TaggedDispatcher2(fragment, 28)
                val channel = viewModel.channel
                // Without a channel, the dispatcher completes at once with an error and no request
                // is sent.
                if (channel == null) {
                    dispatcher.onComplete(SendbirdException("channel instance not exists", 0))
                } else {
                    val actionHandler = ActionHandler(dispatcher, 0)
                    val command = BanUserCommand(channel.url, userId, true)
                    // The ban command is queued on the channel's request queue. The response
                    // reaches the dispatcher through ActionHandler and ResponseHandler.
                    channel.context.requestQueue.sendRequestAsync(command, null, ResponseHandler(actionHandler, 1))
                }
            }
            else -> {
                // Default case: wraps a list dialog, dismissing it before forwarding the same
                // view, position and item to the wrapped listener, if there is one.
                val dialog = first as AlertDialog
                @Suppress("UNCHECKED_CAST")
                val listener = second as ItemClickListener<Any?>?
                val actionInfo = status as DialogListItem?

                dialog.dismiss()
                listener?.let {
                    it.onItemClick(dialogInterface, i, actionInfo)
                }
            }
        }
    }

    /**
     * Consumes the long press only when the loader has another page. Loading starts from
     * Long.MAX_VALUE, and the method returns false when there is nothing more to load.
     */
    override fun onClick(view: View): Boolean {
        val controller = first as MessageInputController
        val view = second as PagedLoader<*>
        var isConsumed: Boolean = false
        if (view.hasNext()) {
            controller.loadMessages(Long.MAX_VALUE)
            isConsumed = true
        }
        return isConsumed
    }

    override fun onComplete(it: Task<Any?>) {
        // Turns an activated remote config into a map of known features. Listeners are notified
        // and the stale flag is cleared only when the task succeeded.
        val remoteConfigFetcher = first as RemoteConfigFetcher
        val features = second as ConfigCallback

        if (it.isSuccessful) {
            val featureList: HashMap<String, RemoteConfigFeature> = hashMapOf()
            val remoteConfigsMap = remoteConfigFetcher.remoteConfig.getAll()
            for ((key, value) in remoteConfigsMap) {
                // Known keys map to a type and a default value. Only the type matters, because the
                // fetched value replaces the default below. Keys not listed here become null.
                val featureValue = when (key) {
                    RemoteConfigFeatureName.END_MEMBERSHIP_ISSUE_REPORT.getKey(),
                    RemoteConfigFeatureName.ISSUE_REPORT_ENABLED.getKey(),
                    RemoteConfigFeatureName.MEMBERSHIP_ENABLED.getKey(),
                    RemoteConfigFeatureName.APP_VERSION_DEPRECATED.getKey(),
                    RemoteConfigFeatureName.APP_VERSION_SOFT_DEPRECATED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_BETA_BRANDING_ENABLED.getKey(),
                    RemoteConfigFeatureName.DRIVING_LOG_ENABLED.getKey(),
                    RemoteConfigFeatureName.DELEGATED_DRIVER_ENABLED.getKey(),
                    RemoteConfigFeatureName.NEW_MY_PAGES_ENABLED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_NEW_LENDER_WIZARD_ENABLED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_LENDER_SSN_ENABLED.getKey(),
                    RemoteConfigFeatureName.SERVICE_FEES_ENABLED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_INSURANCE_ENABLED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_NEW_BORROWER_WIZARD_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)

                    RemoteConfigFeatureName.CAR_SHARING_BOOKING_ENABLED.getKey(),
                    RemoteConfigFeatureName.CAR_SHARING_SSN_BORROWER_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, true)

                    RemoteConfigFeatureName.CAR_SHARING_OLD_BORROWER_NEW_PAYMENT_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)

                    RemoteConfigFeatureName.JOURNEY_CAMERA_CLOUD_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)

                    RemoteConfigFeatureName.WORKSHOP_LOCATOR_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)

                    RemoteConfigFeatureName.CHAT_ENABLED.getKey() -> RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)

                    RemoteConfigFeatureName.SENDBIRD_APP_ID.getKey() -> RemoteConfigFeatureValue(FeatureValueType.STRING, "")

                    else -> null
                }

                // Each typed branch ends with `continue`, so the unknown-key log at the bottom
                // runs only for keys the mapping returned null for.
                if (featureValue != null) {
                    when (featureValue.type) {
                        FeatureValueType.STRING -> {
                            Logger.debug("Firebase remote config -> String -> $key ${value.asString()}")
                            val stringValue = value.asString()
                            featureValue.value = stringValue
                            // The map is keyed by the raw config key, and the feature's name is
                            // resolved back from that same key.
                            featureList[key] = RemoteConfigFeature(RemoteConfigFeatureName.fromKey(key), featureValue)
                            continue
                        }

                        FeatureValueType.BOOLEAN -> {
                            Logger.debug("Firebase remote config -> Boolean -> $key ${value.asBoolean()}")
                            featureValue.value = value.asBoolean()
                            featureList[key] = RemoteConfigFeature(RemoteConfigFeatureName.fromKey(key), featureValue)
                            continue
                        }

                        else -> {
                            Logger.debug("Unexpected feature state: $featureValue")
                            continue
                        }
                    }
                }
                Logger.debug("Firebase remote config -> Unknown state and key $key")
            }
            // The callback receives the map even when it is empty, and CONFIG_STALE is set to
            // false only after the callback returns.
            features.onConfigsLoaded(featureList)
            remoteConfigFetcher.preferences.putBoolean("CONFIG_STALE", false)
        } else {
            // On failure the callback is never invoked and CONFIG_STALE is not written, so its
            // previous value stays.
            Logger.error("Activate for firebase remote config has failed ! ")
        }
    }
}
