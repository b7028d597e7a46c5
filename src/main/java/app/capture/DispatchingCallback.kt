/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs a target with
 * an integer kind, and every interface method casts target to the type it expects and forwards the
 * call, often to a static helper that takes target as its first argument. Kind values are read per
 * method, so one number means different things in apply, test, onItemClick, onTextChanged,
 * onItemLongClick and the ApiResult onResult. Run, the list onResult, onUserSelectionCompleted,
 * subscribe, onRefresh and onUserSelectChanged ignore kind. Only the two constructor values are
 * held, so a target or argument of the wrong type surfaces as a ClassCastException when the
 * callback fires.
 */
package app.capture

import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.CaptureController
import app.workflow.UploadTask
import app.workflow.WorkflowState
import app.workflow.TaskOutcome
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryImpl
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.OnCameraFrameViewEventProcessor
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.config.SDKConfigRepository
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.internal.usecase.DocumentProcessingUseCase
import timber.log.Timber
import com.ixsafen.android.sdk.capture.ui.IxsafenPresenterInitializer
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostViewModel
import com.ixsafen.android.sdk.capture.utils.Visibility
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubblePresenter
import com.ixsafen.api.client.data.SdkConfiguration
import com.sendbird.uikit.internal.ui.messages.MultipleFilesMessageView
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView
import eu.normelio.module.carsharing.core.extensions.subscribeTextChanged
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment
import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.ListResultHandler
import app.channel.broadcast.ChannelRefHandler
import app.channel.member.User
import app.channel2.ClearInvokeFive
import app.channel2.ClearInvokeOne
import app.channel2.ErrorCallbackInvoker
import app.channel2.ResponseHandler
import app.channel2.addOperators
import app.command3.ResultCallback
import chat.init.JsonQueryCallback
import chat.init.JsonQueryErrorCallback
import chatfragments.OpenChannelOperatorListFragment
import chatfragments.OperatorActionListener
import chatfragments.RegisterOperatorFragment
import chatfragments.RegisterOperatorResultHandler
import chatfragments.SelectUserFragment
import chatmodules.SelectUserModule
import chatviewmodels.UserListViewModel
import com.sendbird.android.shadow.com.google.gson.JsonObject
import components.MessageInputComponent
import components.MessageListComponent
import components.MessageSearchHeaderComponent
import components.UserItemComponent
import components.UserListComponent
import dialogs.DialogListItem
import error.SendbirdException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.reflect.KProperty1
import listeners.ItemClickListener
import listeners.OnItemLongClickListener
import listeners.TextChangeListener
import listeners.UserSelectChangedListener
import listeners.UserSelectionCompleteListener
import log.Logger
import message.BaseMessage2
import uiutils.DialogHelper
import util.executor.ApiResult
import util.executor.ResponseDispatcher

/**
 * Shared listener implementation; [kind] selects which handler runs and [target] is the object it works on.
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) : Function<Any, Any>, Predicate<Any>,
    ListResultHandler, UserSelectionCompleteListener, ObservableOnSubscribe<String>,
    OnItemLongClickListener<Any?>, UserSelectChangedListener, TextChangeListener,
    ItemClickListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ResultCallback<JsonObject>, Runnable {

    /**
     * Kind 10, posted by BackgroundTask once the controller's list is emptied in place: the emptied
     * list goes to the list's observers again.
     */
    override fun run() {
        // The kind is not checked here, so any instance used as a Runnable must hold a
        // CaptureController.
        val controller = target as CaptureController
        controller.items.value = controller.items.value
    }

    /**
     * Ignores kind; target must be a UserListViewModel or the cast throws.
     */
    override fun onResult(list: List<*>?, error: SendbirdException?) {
        (target as UserListViewModel).onPageLoaded(error, list)
    }

    /**
     * Kinds 0 to 10 each pass target and the cast argument to one static helper and return its
     * result unchanged; any other kind, negative ones included, takes the property branch.
     * Example: kind 7 with a CapturePresenter target and a Long t calls
     * CapturePresenter.k(presenter, t).
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> ActiveVideoCaptureRepositoryImpl.onUploadError(target as ActiveVideoCaptureRepositoryImpl, t as Throwable)
        1 -> OnCameraFrameViewEventProcessor.onDocumentCaptureRect(target as OnCameraFrameViewEventProcessor, t as DocumentCaptureRect)
        2 -> SDKConfigRepository.onSdkConfiguration(target as SDKConfigRepository, t as SdkConfiguration)
        // In kinds 3, 5, 6, 8 and 10 the target is not an instance of the helper's own class but a
        // value the helper takes: a Completable, an IxsafenRemoteConfig, a String, an Observable
        // and a Visibility respectively.
        3 -> AnnouncementService.announceIfScreenReaderOn(target as Completable, t as Boolean)
        4 -> DocumentProcessingUseCase.keepAndReturnResult(target as DocumentProcessingUseCase, t as Pair<*, *>)
        5 -> IxsafenPresenterInitializer.b(target as IxsafenRemoteConfig, t as Boolean)
        6 -> CapturePresenter.c0(target as String, t as NfcProperties)
        7 -> CapturePresenter.k(target as CapturePresenter, t as Long)
        8 -> DocumentCaptureDelayTransformer.delayBy(target as Observable<*>, t as Long)
        9 -> PoaHostViewModel.publishCountries(target as PoaHostViewModel, t as List<*>)
        10 -> CaptureValidationBubblePresenter.visibilityAfterTick(target as Visibility, t as Long)
        else -> {
            // Here target is a property reference, and the result is that property read from the
            // ActiveTask passed as t; the type arguments are erased, so this cast does not check
            // them.
            val property = target as KProperty1<WorkflowState.ActiveTask, TaskOutcome>
            property(t as WorkflowState.ActiveTask)
        }
    }

    /**
     * Runs when user selection finishes and asks the fragment's channel to add the selected
     * strings as operators; both outcomes end at a RegisterOperatorResultHandler bound to the
     * fragment.
     */
    override fun onUserSelectionCompleted(list: List<String>) {
        val fragment = target as RegisterOperatorFragment
        Logger.d(">> RegisterOperators::onUserSelectComplete()")
        val viewModel = fragment.viewModel
        val handler: CompletionNotifier = RegisterOperatorResultHandler(fragment)
        val channel = viewModel.channel
        // With no channel on the view model, nothing is sent and the handler is told of failure at
        // once, with a SendbirdException whose code is 0.
        if (channel == null) {
            handler.onComplete(SendbirdException("channel instance not exists", 0))
        } else {
            // The list goes as received, so an empty selection is still sent; the handler travels
            // wrapped in a ResponseHandler built with the value 1.
            channel.addOperators(list, ResponseHandler(handler, 1))
        }
    }

    /**
     * Each subscription calls subscribeTextChanged with the target EditText and that
     * subscription's own emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<String>) {
        subscribeTextChanged(target as EditText, emitter)
    }

    /**
     * Kind 3 ignores the click's arguments and calls performLongClick on a
     * MultipleFilesMessageView; every other kind forwards the event to the long-click listener set
     * on a UserListComponent.
     */
    override fun onItemLongClick(view: View, position: Int, data: Any?) {
        when (kind) {
            3 -> {
                (target as MultipleFilesMessageView).performLongClick()
            }
            else -> {
                val component = target as UserListComponent
                val listener = component.itemLongClickListener
                // With no listener set, the event is dropped and data is never cast; with one,
                // data that is null or not a User throws.
                listener?.onItemLongClick(view, position, data as User)
            }
        }
    }

    /**
     * Ignores kind; the pull-to-refresh gesture is handed to the fragment's static
     * refreshBookings.
     */
    override fun onRefresh() {
        BookingsRecyclerViewFragment.refreshBookings(target as BookingsRecyclerViewFragment)
    }

    /**
     * Only the size of the selected list reaches the header, so selecting and deselecting both
     * just report the new count; the selected flag is unused.
     */
    override fun onUserSelectChanged(list: ArrayList<String>, selected: Boolean) {
        ((target as SelectUserFragment).module as SelectUserModule).headerComponent.notifySelectedUserChanged(list.size)
    }

    /**
     * Kind 7 serves MessageSearchHeaderComponent and every other kind MessageInputComponent; the
     * input side forwards to its listener or, with none set, does nothing.
     */
    override fun onTextChanged(start: Int, before: Int, count: Int, text: CharSequence) {
        when (kind) {
            7 -> {
                val component = target as MessageSearchHeaderComponent
                val listener = component.textChangeListener
                if (listener != null) {
                    listener.onTextChanged(start, before, count, text)
                } else {
                    val header = component.searchBar
                    if (header != null) {
                        // Runs only when the search header has no listener of its own. Example:
                        // typing one character gives length 1 and enables the button; deleting it
                        // gives 0 and disables it again. A header without a search bar skips this.
                        header.searchButton.isEnabled = text.length > 0
                    }
                }
            }
            else -> {
                val listener = (target as MessageInputComponent).textChangeListener
                listener?.onTextChanged(start, before, count, text)
            }
        }
    }

    /**
     * Kinds 4 and 5 forward to the click listener of a ParentMessageInfoView or a
     * UserItemComponent with data as User; every kind other than 0, 4 and 5 goes to the
     * MessageListComponent's message listener with data as BaseMessage2.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as OpenChannelOperatorListFragment
                val user = data as User
                // Data is cast to User before this check, so a non-User item throws even when the
                // fragment has no context; without a context no dialog is shown.
                if (fragment.context != null) {
                    Logger.d(">> OpenChannelOperatorListFragment::onActionItemClicked()")
                    val items = arrayOf(DialogListItem(R.string.sb_text_unregister_operator))
                    // The dialog is titled with the user's nickname and offers one item; its
                    // selection goes to an OperatorActionListener given both the fragment and the
                    // user.
                    DialogHelper.showListDialog(fragment.context, user.nickname, items, OperatorActionListener(fragment, user))
                }
            }
            4 -> {
                val messageView = target as ParentMessageInfoView
                val listener = messageView.userClickListener
                listener?.onItemClick(view, position, data as User)
            }
            5 -> {
                val component = target as UserItemComponent
                val listener = component.itemClickListener
                listener?.onItemClick(view, position, data as User)
            }
            else -> {
                val component = target as MessageListComponent
                val listener = component.messageClickListener
                listener?.onItemClick(view, position, data as BaseMessage2)
            }
        }
    }

    /**
     * Kinds 0 and 1 share the handler type CompletionNotifier and answer it alike. A response
     * that is neither subtype is dropped.
     */
    override fun onResult(response: ApiResult<JsonObject>) {
        // Kinds 0 and 1 differ only in the success invoker, ClearInvokeOne versus ClearInvokeFive.
        // Every other kind needs a ChannelRefHandler target and wraps the response in
        // JsonQueryCallback or JsonQueryErrorCallback.
        when (kind) {
            0 -> {
                val handler = target as CompletionNotifier
                if (response is ApiResult.Success) {
                    ResponseDispatcher.dispatch(ClearInvokeOne, handler)
                } else if (response is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(ErrorCallbackInvoker(response), handler)
                }
            }
            1 -> {
                val handler = target as CompletionNotifier
                if (response is ApiResult.Success) {
                    ResponseDispatcher.dispatch(ClearInvokeFive, handler)
                } else if (response is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(ErrorCallbackInvoker(response), handler)
                }
            }
            else -> {
                val handler = target as ChannelRefHandler
                if (response is ApiResult.Success) {
                    ResponseDispatcher.dispatch(JsonQueryCallback(response), handler)
                } else if (response is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(JsonQueryErrorCallback(response), handler)
                }
            }
        }
    }

    /**
     * Kind 0 returns CaptureValidationBubblePresenter.isCommandChanged for the presenter target
     * and the VisibilityCommand t. Any other kind treats t as the error of an UploadTask, logs it
     * together with the task, and returns true for every error.
     */
    override fun test(t: Any): Boolean = when (kind) {
        0 -> CaptureValidationBubblePresenter.isCommandChanged(
            target as CaptureValidationBubblePresenter,
            t as CaptureValidationBubble.VisibilityCommand
        )
        else -> {
            val task = target as UploadTask
            val error = t as Throwable
            Timber.Forest.e(error, "Error during submitting Face Capture: $task completion")
            true
        }
    }

}
