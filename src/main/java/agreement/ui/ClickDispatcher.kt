/*
 * Routes clicks from many unrelated screens, dialogs and views through one View.OnClickListener,
 * where an integer code fixed at construction decides how the stored target is cast and which of
 * its methods runs. Most codes forward straight to a single handler on the target. A few do more
 * work inline, such as deleting a chat channel behind an optional waiting dialog, cancelling an
 * automatic message send, or clearing the composer input. Target and code must match: a code
 * paired with an object of another type fails with ClassCastException when the view is clicked,
 * not when the listener is built.
 */
package agreement.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import callback.FragmentCallback
import channel.ChannelController
import chat.ChannelDeleteDialog
import chat.ChannelDeleteHandler
import chat.ChannelPresenter
import chat.ChannelView
import chat.PresenterBase
import channelcommand.ChannelUrlCommand
import component.ChannelSettingsView
import component.CollectionEventSource
import component.ComposerView
import component.FreezeChannelView
import component.MembersView
import component.MenuView
import component.MutedParticipantsView
import dialog.WaitingDialog
import error.ChatException
import log.Logger
import menu.ChannelMenu
import app.channel2.ChannelResponseHandler
import module.ChannelSettingsModule
import mypages.EditAddressFragment
import navigation.ActivityNavigator
import payment.PaymentMarketFragment
import app.injection.base.BorrowerSharingSetupConfirmationFragment
import app.injection.base.SharingSetupBorrowerFragment
import update.dialog.HardUpdateDialog
import viewmodel.ChannelSettingsViewModel
import viewmodel.CompletionHandler
import widget.PollOption
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.welcome.WelcomeFragment
import com.sendbird.uikit.internal.ui.messages.ImageFileView
import eu.normelio.module.carsharing.core.ui.activities.development.CarSharingActivity
import eu.normelio.module.carsharing.core.ui.views.TimePickerBottomSheet
import eu.normelio.module.evreza.evreZaDependency

// Shared click listener; [action] selects which handler of [target] runs.
class ClickDispatcher(private val target: Any, private val action: Int) : View.OnClickListener {

        /**
         * The target is held as Any so one class can serve every code, and each branch casts it at
         * click time. Codes outside 0 through 28, negative ones included, all land in the final
         * branch and treat the target as a TimePickerBottomSheet.
         */
        override fun onClick(view: View) {
        when (action) {
            0 -> (target as AgreementWebViewFragment).onBackPressed()
            1 -> (target as AlertDialog).dismiss()
            2 -> (target as EditAddressFragment).onBackPressed()
            3 -> (target as PaymentMarketFragment).onBackPressed()
            4 -> { val fragment = target as BorrowerSharingSetupConfirmationFragment
                // requireActivity throws if the fragment is no longer attached when clicked.
                ActivityNavigator.navigate(fragment.requireActivity()) }
            5 -> (target as SharingSetupBorrowerFragment).viewModel.proceedButtonClicked()
            6 -> (target as HardUpdateDialog).handleUpdateClick()
            7 -> AVCIntroFragment.onButtonClick(target as AVCIntroFragment, view)
            8 -> ConfirmationStepButtons.i(target as ConfirmationStepButtons, view)
            9 -> DocumentSelectionFragment.onDocumentButtonClicked(target as DocumentSelectionFragment, view)
            10 -> PoaDocumentSelectionFragment.d(target as PoaDocumentSelectionFragment, view)
            11 -> WelcomeFragment.onStartClicked(target as WelcomeFragment, view)
            12 -> (target as PresenterBase).onCloseClicked()
            13 -> (target as ChannelMenu).dismissMenu()
            14 -> (target as ChannelView).onActionClicked()
            15 -> (target as ChannelController).onCloseClicked()
            16 -> {
                val fragment = target as ChannelDeleteDialog
                Logger.debug("delete")
                // A waiting dialog appears first, only when shouldShowLoading returns true. A
                // loading handler registered on the settings module takes precedence; otherwise
                // the default WaitingDialog is shown with the fragment's context.
                if (fragment.shouldShowLoading()) {
                    val settingsModule = fragment.module as ChannelSettingsModule
                    val context = fragment.requireContext()
                    val loadingHandler = settingsModule.loadingDialogHandler
                    if (loadingHandler != null) {
                        (loadingHandler as ChannelDeleteHandler).showWaitingDialog()
                    } else {
                        WaitingDialog.show(context)
                    }
                }
                val viewModel = fragment.viewModel as ChannelSettingsViewModel
                val callback = FragmentCallback(fragment, 11)
                val channel = viewModel.channel
                // With no channel loaded, the callback receives a ChatException at once and no
                // request is sent.
                if (channel == null) {
                    callback.onResult(ChatException("Couldn't retrieve the channel", 0))
                } else {
                    val completionHandler = CompletionHandler(callback, 0)
                    val channelUrl = channel.channelUrl
                    val command = ChannelUrlCommand(channelUrl)
                    // Otherwise a command keyed by the channel URL is queued asynchronously on the
                    // channel's own request queue. ChannelResponseHandler gets the same URL and
                    // channel, plus the completion handler that wraps the fragment callback, so
                    // the result travels back to the dialog through that chain.
                    channel.context.requestQueue
                        .sendRequestAsync(command, null, ChannelResponseHandler(channelUrl, channel, completionHandler, 0))
                }
            }
            17 -> (target as ChannelPresenter).onCloseClicked()
            18 -> {
                val handlerFragment = target as ChannelDeleteHandler
                val channel = handlerFragment.channel
                val targetId = handlerFragment.targetId
                val resultCallback = FragmentCallback(handlerFragment, 1)
                // The channel is checked for initialisation before its message manager cancels the
                // automatic send for targetId, with the result routed through CompletionHandler to
                // the fragment callback.
                channel.checkInitialized()
                val dispatcher = CompletionHandler(resultCallback, 0)
                channel.messageManager.cancelAutoMessageSending(channel, targetId, dispatcher)
            }
            19 -> (target as PollOption).handleClick(view)
            20 -> (target as ImageFileView).performClick()
            21 -> {
                val composer = target as ComposerView
                val clearClickListener = composer.clearClickListener
                // A custom clear listener replaces the default behaviour entirely. Only without
                // one is the input text emptied, and a null messageInput makes that a no-op.
                if (clearClickListener != null) {
                    clearClickListener.onClick(view)
                } else {
                    composer.messageInput?.setText("")
                }
            }
            22 -> (target as MembersView).onMenuClicked(view, MembersView.Menu.MEMBERS)
            // Codes 23 to 27 forward to optional listeners, so when a listener is not set the
            // click does nothing.
            23 -> (target as MenuView).clickListener?.onClick(view)
            24 -> (target as FreezeChannelView).menuClickListener
                ?.onItemClick(view, FreezeChannelView.Menu.FREEZE_CHANNEL, null)
            25 -> (target as ChannelSettingsView).clickListener?.onClick(view)
            26 -> (target as MutedParticipantsView).menuClickListener
                ?.onItemClick(view, MutedParticipantsView.Menu.OPERATORS, null)
            // The item is reported at position 0 with the DELETE_CHANNEL menu value.
            27 -> (target as CollectionEventSource).itemClickListener
                ?.onListItemClick(view, 0, CollectionEventSource.Menu.DELETE_CHANNEL)
            // Opens the activity class supplied by evreZaDependency, with the car sharing activity
            // as the launching context.
            28 -> with(target as CarSharingActivity) { startActivity(Intent(this, evreZaDependency.evreZaActivity)) }
            else -> (target as TimePickerBottomSheet).onCancelClicked(view)
        }
    }
}
