/*
 * Adapts many listener and callback interfaces to one class whose constructor fixes `kind`,
 * `owner` and `payload`. Each method casts `owner` and `payload` to the types its own call site
 * expects, then forwards the call to that object. If the types do not match, the cast throws a
 * ClassCastException. Only `onItemClick` reads `kind`: 8 drives a user-list fragment, and any
 * other value drives a user-action fragment. The object holds no mutable state of its own, so an
 * instance can be reused for repeated events from the same site.
 */
package app.callbacks

import android.animation.Animator
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentDocumentSelectionBinding
import com.ixsafen.android.sdk.capture.detector.barcode.BarcodeDetector
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference
import adapters.ActionItemAdapter
import app.task2.TaskExecutor
import channelcommand.UserCommand
import channelcommand.UserFlagCommand
import db.SqlDatabase
import dispatch.TaggedCallback
import error.RequestException
import fragments.ChannelFragment
import fragments.DefaultLoadingHandler
import fragments.FileDownloadTask
import fragments.MessageListFragment
import fragments.TaggedFragmentCallback
import fragments.UserActionFragment
import fragments.UserListFragment
import futures.FutureBridge
import handlers.ResponseHandler
import listeners.ItemActionListener
import listeners.ItemClickListener
import message.FileAttachmentMessage
import messaging.IntentTaskService
import messaging.RequestTracker
import modules.UserActionModule
import modules.UserListModule
import signals.CancelSignal
import tasks.Action2
import tasks.Observer
import tasks.Subscriber
import app.channel.member.User
import viewmodel.ChannelUserActionViewModel
import viewmodel.ChannelUserListViewModel
import viewmodel.ResultForwarder
import viewmodel.ResultRelay
import viewmodel.UserActionViewModel
import viewmodel.UserListViewModel
import widgets.ActionDialog
import widgets.LoadingDialogs

/**
 * One callback object for many call sites; [kind] selects the branch where a method serves more than one of them.
 */
class CallbackAdapter(
    val kind: Int, val owner: Any?, val payload: Any?,
) : FutureBridge.Resolver, CancelSignal.OnCancelListener, Function<Any?, Any?>, Subscriber, Observer, Action2,
    Consumer<Any?>, ItemActionListener, ItemClickListener<Any?>, ChannelFragment.DownloadListener,
    ActionDialog.Listener {
    /**
     * Both branches follow the same order: show a loading indicator, then send one command through
     * the channel client's request queue. The outcome reaches a tagged callback, tag 27 for the
     * list fragment and 6 for the action fragment.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        when (kind) {
            8 -> {
                val fragment = owner as UserListFragment
                val user = payload as User
                // The indicator is shown only while the fragment has a context, which means it is
                // attached. The request below is issued either way.
                if (fragment.context != null) {
                    val module = fragment.module as UserListModule
                    val context = fragment.context
                    val loadingHandler = module.loadingHandler
                    // The module's own loading handler takes precedence; the shared LoadingDialogs
                    // fallback is used only when the module has none.
                    if (loadingHandler != null) {
                        (loadingHandler as DefaultLoadingHandler).show()
                    } else {
                        LoadingDialogs.show(context)
                    }
                }
                // This is a cast to the concrete channel view model, so a fragment backed by any
                // other UserListViewModel fails here.
                val viewModel: UserListViewModel = fragment.viewModel as ChannelUserListViewModel
                val userId = user.userId
                val callback = TaggedCallback(fragment, 27)
                val channel = viewModel.channel
                // With no channel, the callback receives a RequestException with code 0 at once,
                // on this thread, and nothing is sent.
                if (channel == null) {
                    callback.onResult(RequestException("channel instance not exists", 0))
                } else {
                    // The response handler wraps the forwarder, and the forwarder wraps the tagged
                    // callback, so a server response travels through both before it reaches the
                    // fragment.
                    val forwarder = ResultForwarder(callback, 1)
                    val command = UserCommand(channel.url, userId, false)
                    channel.client.requestQueue().send(command, null, ResponseHandler(forwarder, 0))
                }
            }
            else -> {
                // This branch mirrors the one above for UserActionFragment, but sends a
                // UserFlagCommand with `true`, where the list branch sends a UserCommand with
                // `false`.
                val fragment = owner as UserActionFragment
                val user = payload as User
                if (fragment.context != null) {
                    val module = fragment.module as UserActionModule
                    val context = fragment.context
                    val loadingHandler = module.loadingHandler
                    if (loadingHandler != null) {
                        (loadingHandler as DefaultLoadingHandler).show()
                    } else {
                        LoadingDialogs.show(context)
                    }
                }
                val viewModel: UserActionViewModel = fragment.viewModel as ChannelUserActionViewModel
                val userId = user.userId
                val callback = TaggedFragmentCallback(fragment, 6)
                val channel = viewModel.channel
                if (channel == null) {
                    callback.onResult(RequestException("channel instance not exists", 0))
                } else {
                    // The relay plays the role of the forwarder above and is handed to the
                    // response handler built in the send call.
                    val relay = ResultRelay(callback, 1)
                    val command = UserFlagCommand(channel.url, userId, true)
                    channel.client.requestQueue().send(
                        command,
                        null,
                        com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.j_2(relay, 2)
                    )
                }
            }
        }
    }

    /**
     * This stores the completer in the caller's AtomicReference, so whoever holds that reference
     * can complete the future later. The returned string only labels the future; a null payload
     * yields "null-cancellation".
     */
    override fun attachCompleter(completer: FutureBridge.Completer): String {
        (owner as AtomicReference<FutureBridge.Completer>).set(completer)
        return payload as String? + "-cancellation"
    }

    override fun apply(input: Any?): Any? {
        (input as SqlDatabase).configure(null)
        throw NullPointerException()
    }

    /**
     * The item is looked up by the holder's current binding position, while the `position`
     * argument is passed through unchanged. After a list update the two can differ, for example a
     * click reported at 3 on a row now bound at 2.
     */
    override fun onItemAction(view: View, position: Int, data: Any?) {
        val adapter = owner as ActionItemAdapter
        val holder: RecyclerView.ViewHolder = payload as com.sendbird.uikit.activities.viewholder.MessageViewHolder
        val text = data as String?
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // -1 means the holder is no longer bound to adapter data, so the click is dropped. A
        // missing item action handler also drops it.
        if (bindingAdapterPosition != -1) {
            val handler = adapter.itemActionHandler
            if (handler != null) {
                handler.handleItemAction(position, view, adapter.getItem(bindingAdapterPosition), text)
            }
        }
    }

    /**
     * The toast is shown before the download task is queued on TaskExecutor, so it reports that
     * the download started, not that it finished.
     */
    override fun onDownloadStart() {
        val fragment = owner as MessageListFragment
        val message = payload as FileAttachmentMessage
        fragment.showToast(R.string.sb_text_toast_success_start_download_file)
        TaskExecutor.execute(FileDownloadTask(fragment, message))
    }

    override fun onCancel() {
        val animator = owner as Animator
        val operation = payload as androidx.fragment.app.q0_2.b_2
        // `end()` moves the animator to its final values rather than leaving it partway, so the
        // view does not stay mid-animation after cancellation.
        animator.end()
        // 2 is Log.VERBOSE, so the message is written only when FragmentManager verbose logging is
        // on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    /**
     * The service is notified whether the task succeeded or failed; the outcome itself is not
     * inspected.
     */
    override fun onComplete(task: Task<*>) {
        (owner as IntentTaskService).onTaskFinished(payload as Intent?)
    }

    override fun accept(state: Any?) {
        // This passes the fragment, its view binding and the emitted state to the fragment's
        // static handler `f`.
        DocumentSelectionFragment.f(
            owner as DocumentSelectionFragment,
            payload as IxsafenFragmentDocumentSelectionBinding,
            state as DocumentSelectionViewModel.State
        )
    }

    override fun onSuccess(result: Any?) {
        // The emitter is handed over together with the detector's result so that the detector can
        // complete the Single.
        BarcodeDetector.onScanSuccess(owner as BarcodeDetector,payload as SingleEmitter<*>,result as List<*>)
    }

    /**
     * The key is removed from `pending` while holding the tracker's monitor, which keeps it
     * consistent with other code synchronizing on the same tracker. The task is returned
     * unchanged, so the continuation's result is the original task.
     */
    override fun then(task: Task<*>): Any? {
        val ex = (owner as RequestTracker)
        synchronized(ex) { ex.pending.remove(payload as String?)
            return task
        }
    }
}
