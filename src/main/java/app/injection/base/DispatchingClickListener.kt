/*
 * Turns one View.OnClickListener class into many click actions. Each instance holds a target
 * object and an integer kind, and onClick picks the branch for that kind, casts the target to the
 * type that branch expects and calls into it. Kinds 0 through 28 each have their own branch, and
 * every other value, negative ones included, falls to the final else branch. Nothing is checked
 * when the listener is built, so a kind paired with a target of the wrong type fails only on
 * click, with a ClassCastException from the cast.
 */
package app.injection.base

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.workflow.RetryWorkflowFragment
import components.HeaderView as ChannelHeaderView
import widgets.OptionMenuItemView as ChannelSettingsItemView
import components.ChannelSettingsMenu as ChannelSettingsMenuView
import component.MutedParticipantsView
import chat.ChannelSettingsFragment
import fragments.MessageInputController
import chat.MessageThreadInputController
import channel.OpenChannelController
import chat.OpenChannelInputController
import chatbinding.OpenChannelBinding
import chatdialogs.CancelableDialogView
import chatutils.KeyboardUtils as SoftKeyboard
import logging.Logger as ChatLogger
import chatviews.ClickableHeaderView as ClickableItem
import com.google.android.material.textfield.TextInputLayout
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcScanFailFragment
import eu.normelio.module.carsharing.core.ui.activities.development.CarSharingActivity
import eu.normelio.module.carsharing.core.ui.views.timespinner.MonthHeaderContainer
import eu.normelio.module.carsharing.features.bookingdetail.HowItWorksActivity
import eu.normelio.module.carsharing.features.location.EditSavedLocationActivity
import eu.normelio.module.journeycamera.JourneyCameraFragment
import eu.normelio.module.journeycamera.preview.ItemViewerFragment
import eu.normelio.module.map.MapFragment
import eu.normelio.module.myvehicle.fragments.EmptyCarFragment
import eu.normelio.module.shortcuts.fragments.ShortcutsEmptyFragment
import kotlinx.coroutines.launch
import app.sharing.coroutines.proceedButtonClickedCoroutine
import update.dialog.SoftUpdateDialog

// Routes a click to the action selected by [kind] on [target].
class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Finishes the hosting activity, which closes the whole screen rather than just this
            // fragment.
            0 -> (target as SharingSetupBorrowerFragment).requireActivity().finish()
            // popBackStackImmediate runs the pop synchronously; when the parent manager's back
            // stack is empty it returns false and nothing changes.
            1 -> (target as EarningsAccountFragment).parentFragmentManager.popBackStackImmediate()
            // The in-progress flag is stored and published before any work starts, so the screen
            // can reflect it at once; the proceed coroutine is launched only when a market is set.
            2 -> {
                val viewModel = (target as LenderSharingSetupFragment).viewModel
                // When viewState is null, copy is skipped and null is stored back.
                viewModel.viewState = viewModel.viewState?.copy(isProceedCallInProgress = true)
                viewModel.publishState()
                val market = viewModel.market
                if (market != null) {
                    // The proceed work runs on the view model's io dispatcher inside
                    // viewModelScope, so it is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                        proceedButtonClickedCoroutine(viewModel, market)
                    }
                }
            }
            3 -> (target as SoftUpdateDialog).handleUpdateClick()
            4 -> {
                val layout = target as TextInputLayout
                // editText is null when the layout wraps no EditText; then the click does nothing.
                // After clearing, the end icon's drawable state is refreshed to match the now
                // empty field.
                val editText: EditText? = layout.editText
                if (editText != null) {
                    editText.text?.clear()
                    layout.refreshEndIconDrawableState()
                }
            }
            5 -> ConfirmationStepButtons.h(target as ConfirmationStepButtons, view)
            6 -> LivenessConfirmationFragment.onOtherButtonClicked(target as LivenessConfirmationFragment, view)
            7 -> DocumentSelectionFragment.e(target as DocumentSelectionFragment, view)
            8 -> NfcScanFailFragment.onButtonClicked(target as NfcScanFailFragment, view)
            9 -> {
                val fragment = target as RetryWorkflowFragment
                // requireArguments throws when the fragment has no arguments, and requireNotNull
                // throws IllegalArgumentException with this message when the key is absent, so no
                // result is posted in either case.
                val requestKey = requireNotNull(fragment.requireArguments().getString("retry_workflow_request_key")) {
                    "retry_workflow_request_key is missing"
                }
                // An empty bundle is posted, so the result carries no data; it only signals the
                // request key to whatever listener the parent manager holds for it.
                fragment.parentFragmentManager.setFragmentResult(requestKey, bundleOf())
            }
            10 -> (target as MessageInputController).onClickVoiceWrapper()
            // The binding is cast to OpenChannelBinding before its header is reached, so a
            // controller holding another binding type fails here.
            11 -> ((target as OpenChannelController).binding as OpenChannelBinding).header.onClickBack()
            12 -> (target as ChannelSettingsFragment).onClickVoiceWrapper()
            13 -> (target as MessageThreadInputController).onClickVoiceWrapper()
            14 -> (target as OpenChannelInputController).onClickVoiceWrapper()
            15 -> (target as ClickableItem).handleClick(view!!)
            16 -> {
                val dialogView = target as CancelableDialogView
                // Order matters: the dialog is dismissed, the keyboard hidden and the panel
                // deactivated before the outer cancel listener is called, so the panel is already
                // inactive when that listener runs.
                ChatLogger.debug("Cancel button is clicked")
                dialogView.dismiss()
                val inputPanel = dialogView.inputPanel
                SoftKeyboard.hideKeyboard(inputPanel.inputEditText)
                inputPanel.isActivated = false
                // The outer cancel listener is optional; when it is null nothing more happens.
                dialogView.onCancelClickListener?.onClick(view)
            }
            // This branch and the two after the next one forward to a listener stored on the
            // target, so a null listener makes the click do nothing.
            17 -> (target as ChannelHeaderView).clickListener?.onClick(view)
            // Always reports the LEAVE_CHANNEL entry, whatever view was clicked.
            18 -> (target as ChannelSettingsMenuView).onMenuClicked(view, ChannelSettingsMenuView.Menu.LEAVE_CHANNEL)
            19 -> (target as ChannelSettingsItemView).optionMenuItemClickListener?.onClick(view)
            // Always names BANNED_PARTICIPANTS and passes null as the third argument.
            20 -> (target as MutedParticipantsView).menuClickListener
                ?.onItemClick(view, MutedParticipantsView.Menu.BANNED_PARTICIPANTS, null)
            // From here on each branch passes the cast target and the clicked view to a function
            // on that target's class; the else branch below takes every kind above 28 and below 0.
            21 -> CarSharingActivity.openMap(target as CarSharingActivity, view)
            22 -> MonthHeaderContainer.onPrevClick(target as MonthHeaderContainer, view)
            23 -> HowItWorksActivity.onBackButtonClick(target as HowItWorksActivity, view)
            24 -> EditSavedLocationActivity.onDeleteClick(target as EditSavedLocationActivity, view)
            25 -> JourneyCameraFragment.onShareClick(target as JourneyCameraFragment, view)
            26 -> ItemViewerFragment.onMuteClick(target as ItemViewerFragment, view)
            27 -> MapFragment.onVehicleFlashClick(target as MapFragment, view)
            28 -> EmptyCarFragment.onExploreCarClicked(target as EmptyCarFragment, view)
            else -> ShortcutsEmptyFragment.onEmptyStateClick(target as ShortcutsEmptyFragment, view)
        }
    }
}
