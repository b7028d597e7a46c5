/*
 * Routes many unrelated callback interfaces through one class. The constructor stores an integer
 * case selector and two untyped values, and each interface method casts those values to the types
 * its handler needs. accept, onItemClick, onTimeout and onResult branch on caseId, and any id they
 * do not match falls to their else branch. onRefresh, attachCompleter and onAction ignore caseId
 * entirely. A caseId that does not fit the stored receiver and argument therefore shows up only as
 * a ClassCastException when the callback fires.
 */
package app.callback

import app.command3.AckMap
import app.command3.ResultCallback
import adapters.UserListAdapter
import android.app.Activity
import android.net.Uri
import android.util.Size
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.ClearInvokeFour
import app.channel2.GroupChannel
import app.channel2.MemberRoleFilter
import app.channel2.OpenChannel
import app.channel2.ReportFailureFour
import app.channel.ChannelEventHandler
import collection.BaseMessageCollection
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.AnalyticsEvent
import com.ixsafen.android.sdk.capture.ui.IxsafenPresenter
import com.ixsafen.android.sdk.capture.ui.IxsafenPresenterInitializer
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanPresenter
import com.ixsafen.api.client.data.DocumentCreateResponse
import app.collect.Errors
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.module.carsharing.features.bookingdetail.BookingDetailFragment
import exceptions.RequestException
import fragments.ChannelFragment
import fragments.LoadingDialogHandler
import fragments.MemberListFragment
import fragments.ModerationListFragment
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.OpenChannelResultHandler
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import listeners.ActionListener
import listeners.ItemClickListener
import logging.CoreLogger
import logs.UiLogger
import message.BaseMessage2
import models.Action
import dialogs.DialogListItem
import models.FileInfo
import chatmodel.VoiceMessageInfo
import modules.MemberListModule
import modules.ModerationListModule
import util.executor.ApiResult
import util.executor.PingTimer
import util.executor.ResponseDispatcher
import app.channel.member.MuteState
import app.channel.member.User
import dialog.WaitingDialog
import app.viewmodel.ChannelViewModel
import viewmodel.MemberListViewModel
import viewmodel.ModerationListViewModel
import models.getNotificationData
import voice.VoiceDuration

/**
 * Shared callback object: [caseId] selects which handler runs, and [receiver] and [argument]
 * are the values that handler works on.
 */
class CallbackDispatcher(
    val caseId: Int, val receiver: Any?, val argument: Any?,
) : FutureAdapter.Resolver<Any?>,
    Consumer<Any>,
    PingTimer.TimerCallback,
    ItemClickListener<Any>,
    ActionListener,
    SwipeRefreshLayout.OnRefreshListener,
    ResultCallback<Any?> {

    /**
     * Consumer entry point: the emitted value becomes the last argument of the chosen handler,
     * cast to a Throwable, an initializer result, a document-create response or a Long depending
     * on caseId; every id other than 2, 3 or 4 goes to the NFC detection-timeout handler.
     */
    override fun accept(value: Any) {
        when (caseId) {
            2 -> IxsafenAnalyticsImpl.logRecordFailure(
                receiver as IxsafenAnalyticsImpl,
                argument as AnalyticsEvent,
                value as Throwable
            )
            3 -> {
                @Suppress("UNCHECKED_CAST")
                IxsafenPresenter.c(
                    receiver as IxsafenPresenter,
                    argument as Function1<Any?, Unit>,
                    value as IxsafenPresenterInitializer.InitializerResult
                )
            }
            4 -> DocumentLivenessService.onDocumentCreated(
                receiver as DocumentLivenessService,
                argument as DocumentLivenessResponse,
                value as DocumentCreateResponse
            )
            else -> NfcScanPresenter.onDetectionTimeElapsed(
                receiver as NfcScanPresenter,
                argument as Activity,
                value as Long
            )
        }
    }

    /**
     * Swipe-to-refresh listener: it always reloads the booking held in argument through the
     * fragment held in receiver, whatever caseId is.
     */
    override fun onRefresh() {
        BookingDetailFragment.refreshBooking(
            receiver as BookingDetailFragment,
            argument as Booking
        )
    }

    /**
     * Stores the completer on the camera surface so the surface can settle the future later. The
     * returned string is only a debug label, e.g. "SettableFuture size: 640x480 hashCode: 12345",
     * with "null" in place of the size when none was given.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): String {
        val surface = receiver as CameraSurface
        val size = argument as Size?
        surface.completer = completer
        return "SettableFuture size: " + size + " hashCode: " + surface.hashCode()
    }

    /**
     * Click dispatch: cases 8 to 11 are matched explicitly, and every other id is treated as a
     * moderation-list click.
     */
    override fun onItemClick(view: View, position: Int, data: Any) {
        when (caseId) {
            8 -> {
                val adapter = receiver as UserListAdapter
                val holder: RecyclerView.ViewHolder =
                    argument as UserListAdapter.UserViewHolder
                val user = data as User
                // The holder's current position is read at click time instead of the position
                // parameter. A value of -1 means the holder is no longer bound to an item, so the
                // click is dropped.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    // With no listener set on the adapter, the click is silently ignored.
                    val listener: ItemClickListener<User>? = adapter.itemClickListener
                    listener?.onItemClick(view, bindingAdapterPosition, user)
                }
            }
            9 -> {
                val fragment = receiver as ChannelFragment
                val message = argument as BaseMessage2
                val item = data as DialogListItem
                fragment.onContextMenuItemClicked(message, item)
            }
            // Voice-recording dialog result: the recording is sent only if the channel exists and
            // the user is neither muted nor blocked by a frozen channel.
            10 -> {
                val fragment = receiver as ChannelFragment
                val dialog = argument as AlertDialog
                val info = data as VoiceMessageInfo
                val channel = (fragment.viewModel as ChannelViewModel).channel
                if (channel != null) {
                    val isOperator = channel.myRole == MemberRoleFilter.OPERATOR
                    val isMuted = channel.myMutedState == MuteState.MUTED
                    channel.checkSupported()
                    // Operators are never blocked by a freeze, so isFrozen is true only for a
                    // non-operator in a frozen channel.
                    val isFrozen = channel.isFrozen && !isOperator
                    if (!isMuted && !isFrozen) {
                        // If the fragment has no context, nothing is sent and the recording file
                        // is kept, but the dialog is still dismissed below.
                        if (fragment.context != null) {
                            val context = fragment.context!!
                            val dirName = (fragment.viewModel as ChannelViewModel).channelUrl
                            val cacheDir = context.cacheDir
                            // Each channel gets its own directory under the app cache, named by
                            // the channel URL.
                            val rootFile = File(cacheDir, dirName)
                            if (!rootFile.exists()) {
                                rootFile.mkdir()
                            }
                            // Size in whole KiB, truncated: a 5,000-byte file gives 4.
                            val size: Int = (File(info.path).length() / 1024).toString().toInt()
                            val voiceDuration = VoiceDuration(info.duration)
                            val path = info.path
                            val mimeType = info.mimeType
                            val uri = Uri.parse(path)
                            // The message always carries the fixed file name "Voice_message.m4a",
                            // whatever the recorded path is called.
                            fragment.sendFileMessage(
                                FileInfo(
                                    path,
                                    size,
                                    mimeType,
                                    "Voice_message.m4a",
                                    uri,
                                    0,
                                    0,
                                    null,
                                    rootFile,
                                    voiceDuration
                                )
                            )
                        }
                    } else {
                        // A mute takes precedence over a freeze when choosing the error. In both
                        // cases the recorded file is deleted, since it will not be sent.
                        if (isMuted) {
                            fragment.toastError(R.string.sb_text_error_user_muted)
                        } else {
                            fragment.toastError(R.string.sb_text_error_channel_frozen)
                        }
                        File(info.path).delete()
                    }
                }
                // Reached on every path, including a null channel, so the dialog always closes.
                dialog.dismiss()
            }
            // Member list: a waiting indicator is shown only while the fragment is active, using
            // the module's handler if one is set and a plain waiting dialog otherwise. The user
            // update is requested either way.
            11 -> {
                val fragment = receiver as MemberListFragment
                val user = argument as User
                // The selected item is only type-checked; which item was chosen does not change
                // the request.
                data as DialogListItem
                if (fragment.isActive()) {
                    val module = fragment.module as MemberListModule
                    val context = fragment.requireContext()
                    val loadingDialogHandler = module.loadingDialogHandler
                    if (loadingDialogHandler != null) {
                        (loadingDialogHandler as LoadingDialogHandler).showWaitingDialog()
                    } else {
                        WaitingDialog.show(context)
                    }
                }
                (fragment.viewModel as MemberListViewModel).updateUser(
                    user.userId,
                    com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.UserUpdateCompletionNotifier(fragment, 0)
                )
            }
            else -> {
                // Same flow as case 11, applied to the moderation-list fragment, module and view
                // model, with a different value passed to the completion notifier.
                val fragment = receiver as ModerationListFragment
                val user = argument as User
                data as DialogListItem
                if (fragment.isActive()) {
                    val module = fragment.module as ModerationListModule
                    val context = fragment.requireContext()
                    val loadingDialogHandler = module.loadingDialogHandler
                    if (loadingDialogHandler != null) {
                        (loadingDialogHandler as LoadingDialogHandler).showWaitingDialog()
                    } else {
                        WaitingDialog.show(context)
                    }
                }
                (fragment.viewModel as ModerationListViewModel).updateUser(
                    user.userId,
                    com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.UserUpdateCompletionNotifier(fragment, 2)
                )
            }
        }
    }

    /**
     * Timer expiry: case 6 forwards to a collection's timeout handler, and every other id handles
     * a pending acknowledgement that timed out.
     */
    override fun onTimeout() {
        when (caseId) {
            6 -> {
                val collection = receiver as BaseMessageCollection<*>
                val handler = argument as PingTimer.TimerCallback
                CoreLogger.debug("timeout handler timed out")
                // The collection's scheduler reference is cleared before delegating, so the
                // collection no longer holds the timer that has just fired.
                collection.timeoutScheduler = null
                handler.onTimeout()
            }
            else -> {
                val pendingAck = receiver as AckMap.AckEntry
                val ackMap = argument as AckMap
                val requestId = pendingAck.requestId
                CoreLogger.debug(">> AckMap::onTimeout($requestId)")
                // Only an entry still pending is completed. If the ack already arrived and removed
                // it, the timeout does nothing, so a request is never completed twice. The failure
                // carries code 0 and a message such as "ack timeout[requestName]".
                val removed = ackMap.pending.remove(requestId)
                removed?.complete(
                    ApiResult.Failure(
                        RequestException(0, "ack timeout[${pendingAck.requestName}]"),
                        false
                    ),
                    false
                )
            }
        }
    }

    /**
     * Records a click statistic for a notification message, then always forwards the click to the
     * delegate, if there is one.
     */
    override fun onAction(view: View, action: Action, message: BaseMessage2) {
        val templateKey = receiver as String
        val delegate = argument as ActionListener?
        try {
            val notificationData = message.getNotificationData()
            // Missing notification data or missing tags both become an empty list, so the logged
            // tags are never null.
            val tags: List<*> = (notificationData?.tags as List<*>?) ?: emptyList<Any?>()
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("action", "clicked"),
                Pair("template_key", templateKey),
                Pair("channel_url", message.channelUrl),
                Pair("tags", tags),
                Pair("message_id", message.messageId),
                Pair("source", "notification"),
                Pair("message_ts", message.createdAt)
            )
            // Any failure while building or logging the statistic is caught and logged below, so
            // it never prevents the delegate call.
            UiLogger.debugf(
                "++ appendStat end, result=%s, tags=%s",
                Errors.format(mapOf(*pairs)),
                tags
            )
        } catch (t: Throwable) {
            UiLogger.error(t)
        }

        delegate?.onAction(view, action, message)
    }

    /**
     * Request result: case 0 finishes a group-channel freeze request, and every other id finishes
     * an open-channel fetch.
     */
    override fun onResult(response: ApiResult<Any?>) {
        when (caseId) {
            0 -> {
                val channel: BaseChannel = receiver as GroupChannel
                val handler = argument as CompletionNotifier?
                if (response is ApiResult.Success<*>) {
                    // The local frozen flag is set only on success and before the handler is
                    // notified. A failure leaves the flag unchanged and passes the failure on.
                    channel.isFrozen = true
                    ResponseDispatcher.dispatch(ClearInvokeFour, handler)
                } else if (response is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(ReportFailureFour(response), handler)
                }
            }
            else -> {
                val eventHandler = receiver as ChannelEventHandler
                val callback = argument as OpenChannelResultHandler?
                if (response is ApiResult.Success<*>) {
                    // The success value must be a JSON object; it is turned into an open channel
                    // through the cache manager, which also stores it.
                    val json = response.value as com.sendbird.android.shadow.com.google.gson.JsonObject
                    val channel = eventHandler.cacheManager
                        .createOrUpdateChannel(ChannelType.OPEN, json, false, true)
                    val openChannel = channel as OpenChannel
                    // On success the cache is updated even when no callback was supplied.
                    callback?.onResult(openChannel, null)
                } else if (response is ApiResult.Failure && callback != null) {
                    // A failure is reported only when a callback exists; otherwise it is dropped.
                    callback.onResult(null, response.exception)
                }
            }
        }
    }
}
