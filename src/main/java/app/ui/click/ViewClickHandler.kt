/*
 * Handles clicks that need only one object. The integer kind picks a branch, and target is cast to
 * whatever type that branch expects. Each branch does one of the following: hides a view, closes
 * or navigates back from a screen, launches an intent, or checks camera and microphone permissions
 * before starting license verification. Other branches swap in the earnings-account fragment, call
 * static button handlers of the capture screens, or forward the click to adapter, menu and header
 * listeners. The constructor takes target before kind, the reverse of ItemClickListener's argument
 * order.
 */
package app.ui.click

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.ui.MessageFragment
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.error.LoadingErrorState
import com.ixsafen.android.sdk.capture.ui.finalscreen.FinalScreenFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentFragment
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionUserView
import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview

import eu.normelio.module.evreza.evreZaDependency

import adapters.MemberListAdapter

import androidx.fragment.app.Fragment as CloseableFragment

import androidx.core.app.ActivityCompat as ActivityPermissionCompat

import components.ChannelInfoMenu
import components.MemberHeader
import components.ModerationMenu
import components.ProfileHeader
import components.SettingsMenu

import app.dispatch.TaggedDispatcher

import holders.ToggleItemHolder

import logging.Logger

import models.MemberItem

import androidx.navigation.fragment.NavHostFragment as FragmentNavigation

import payment.ZalneToFragment

import popups.MenuPopup

import mypages.EditProfileFragment

import screens.ChannelActionsFragment
import screens.RetryableFragment

import app.injection.base.EarningsAccountFragment
import app.injection.base.LenderSharingSetupFragment
import app.injection.base.SharingSetupBorrowerFragment
import app.injection.base.SharingSetupSuccessFragment
import app.injection.base.VerifyLicenseFragment

import state.ComponentStatus

import navigation.ActivityNavigator as FragmentTransactions
import navigation.TransitionAnimation

import views.ActionView

/**
 * kinds 0 to 28 have explicit branches. Every other value is treated as a channel-info menu click,
 * so target must be a ChannelInfoMenu for those kinds.
 */
class ViewClickHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    View.OnClickListener
{
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val overlay = target as LoaderOverlayView
                // GONE hides the overlay and also removes it from layout, so it no longer blocks
                // touches on the views beneath it.
                overlay.visibility = View.GONE
            }
            1 -> {
                val fragment = target as CloseableFragment
                // Finishes the whole host activity, not only this fragment.
                fragment.requireActivity().finish()
            }
            2 -> {
                val fragment = target as MembershipEndFragment
                FragmentNavigation.findNavController(fragment).navigateUp()
            }
            3 -> {
                val fragment = target as EditProfileFragment
                // Goes through the back-press dispatcher, so any registered back callbacks get to
                // handle the press before the default back behaviour runs.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                val fragment = target as ZalneToFragment
                // Pops the back stack synchronously. When the fragment is not attached to an
                // activity, the click does nothing.
                fragment.activity?.supportFragmentManager?.popBackStackImmediate()
            }
            5 -> {
                val fragment = target as SharingSetupBorrowerFragment
                val addEvreZaActivityIntent = evreZaDependency.getAddEvreZaActivityIntent()
                // Launches the add-intent supplied by the dependency through the fragment's
                // registered launcher, so the fragment receives the result.
                fragment.pakLauncher.launch(addEvreZaActivityIntent)
            }
            6 -> {
                val fragment = target as VerifyLicenseFragment
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                val cameraGranted = fragment.requireContext().checkSelfPermission("android.permission.CAMERA") == 0
                val microphoneGranted = fragment.requireContext().checkSelfPermission("android.permission.RECORD_AUDIO") == 0
                // Both rationale flags are read up front. Android returns false for them both
                // before the first request and after a permanent denial.
                val microphoneRationaleHidden = !ActivityPermissionCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.RECORD_AUDIO")
                val cameraRationaleHidden = !ActivityPermissionCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")
                val model = fragment.viewModel
                // Verification starts only when both permissions are granted. Otherwise camera and
                // microphone are handled separately, and the camera is handled first.
                if (cameraGranted && microphoneGranted) {
                    model.startLicenseVerification()
                } else {
                    // This branch writes the denied permission type to deniedPermission and a true
                    // flag to requestPermissions. The preferences object records whether each
                    // permission has been asked for before.
                    val deniedPermission = model.permissionRequests
                    val requestPermissions = model.isLicenseValid
                    val preferences = model.accountUseCase
                    // A permission that was requested before and shows no rationale counts as permanently denied
                    if (cameraRationaleHidden && preferences.isCameraPermissionRequested()) {
                        Logger.instance.log("Camera permission permanently denied")
                        // Example: the camera was asked for before, is still not granted and shows
                        // no rationale, so CAMERA is posted as denied. On a first refusal, the
                        // branch below stores the flag and signals a request instead.
                        if (!cameraGranted) {
                            deniedPermission.value = VerifyLicenseViewModel.PermissionType.CAMERA
                        }
                    } else if (!cameraGranted) {
                        preferences.setCameraPermissionRequested()
                        requestPermissions.value = true
                    }
                    // If both permissions count as permanently denied, MICROPHONE is written last
                    // and overwrites CAMERA in the denied value.
                    if (microphoneRationaleHidden && preferences.isMicrophonePermissionRequested()) {
                        Logger.instance.log("Microphone permission permanently denied")
                        if (!microphoneGranted) {
                            deniedPermission.value = VerifyLicenseViewModel.PermissionType.MICROPHONE
                        }
                    } else if (!microphoneGranted) {
                        preferences.setMicrophonePermissionRequested()
                        requestPermissions.value = true
                    }
                }
            }
            7 -> {
                val fragment = target as LenderSharingSetupFragment
                val activity = fragment.requireActivity()
                val hasAccount = fragment.viewModel.hasAccount
                val market = fragment.viewModel.market
                // market_code is null when the view model has no market. has_account always
                // carries the view model's current flag.
                val marketCode = market?.countryCode
                val accountFragment = EarningsAccountFragment()
                val bundle = Bundle()
                bundle.putBoolean("has_account", hasAccount)
                bundle.putString("market_code", marketCode)
                accountFragment.arguments = bundle
                val animation = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
                // Replaces the fragment container's content in the given activity, with the
                // right-to-left enter and left-to-right exit transition.
                FragmentTransactions.replaceFragment(activity, accountFragment, R.id.fragment_container_view, animation)
            }
            8 -> {
                val fragment = target as SharingSetupSuccessFragment
                // Nothing happens when the fragment is not attached to an activity.
                fragment.activity?.finish()
            }
            9 -> {
                (target as LinearLayout).visibility = View.GONE
                // Clears the listener on the clicked view, which need not be the hidden layout, so
                // later clicks on it do nothing.
                view.setOnClickListener(null)
            }
            // Kinds 10 to 15 call each capture screen's static handler with the screen and the
            // clicked view.
            10 -> { MessageFragment.onButtonClick(target as MessageFragment, view) }
            11 -> { ConfirmationStepButtons.e(target as ConfirmationStepButtons, view) }
            12 -> { LoadingErrorState.onRetryClicked(target as LoadingErrorState, view) }
            13 -> { FinalScreenFragment.onButtonClicked(target as FinalScreenFragment, view) }
            14 -> { PoaDocumentSelectionFragment.onButtonClicked(target as PoaDocumentSelectionFragment, view) }
            15 -> { UserConsentFragment.onButtonClicked(target as UserConsentFragment, view) }
            16 -> {
                val holder = target as MemberListAdapter.MemberViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // NO_POSITION (-1) means the holder is not bound to an item, so the click is
                // dropped.
                if (bindingAdapterPosition != -1) {
                    // The holder is bound to its enclosing adapter
                    val adapter = holder.bindingAdapter as MemberListAdapter
                    if (adapter.itemClickListener != null) {
                        // The item is read at click time, so it reflects the adapter's list as it
                        // is now rather than when the holder was bound.
                        val item = adapter.items[bindingAdapterPosition] as MemberItem
                        adapter.itemClickListener.onItemClick(view, bindingAdapterPosition, item)
                    }
                }
            }
            17 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            18 -> {
                val fragment = target as ChannelActionsFragment
                // Runs the work in PROCESSING status. The work is a TaggedDispatcher built on this
                // same fragment with tag 24.
                fragment.runWithStatus(ComponentStatus.PROCESSING, TaggedDispatcher(fragment, 24))
            }
            19 -> {
                val fragment = target as RetryableFragment
                fragment.retry()
            }
            20 -> {
                val popup = target as MenuPopup
                popup.close()
            }
            21 -> {
                val actionView = target as ActionView
                actionView.onActionClick(view)
            }
            22 -> {
                val userView = target as EmojiReactionUserView
                // A missing listener means the click is ignored.
                userView.onItemClickListener?.onClick(view)
            }
            23 -> {
                val preview = target as SelectUserPreview
                preview.onItemClickListener?.onClick(view)
                // Reports the checked state as the opposite of isSelected, which is the state the
                // preview would toggle to. The preview's own selection is not changed here.
                preview.onSelectedStateChangedListener?.onCheckedChanged(preview.selectionBox, !preview.isSelected)
            }
            24 -> {
                val holder = target as ToggleItemHolder
                // The toggle's enabled flag, not its checked flag, chooses between active and
                // inactive handling. The inactive path is always called with true.
                val enabled = holder.binding.toggle.isEnabled
                val voiceView = holder.voiceView
                if (enabled) {
                    voiceView.onActiveClick()
                } else {
                    voiceView.onInactiveClick(true)
                }
            }
            // Always reports the notifications item, whichever view was clicked.
            25 -> { (target as SettingsMenu).onMenuItemClick(view, SettingsMenu.MenuItem.NOTIFICATIONS) }
            26 -> { (target as ProfileHeader).clickListener?.onClick(view) }
            27 -> {
                val menu = target as ModerationMenu
                val item = ModerationMenu.Menu.BANNED_MEMBERS
                // Always reports the banned-members item, with null as the third argument.
                menu.menuClickListener?.onMenuItemClicked(view, item, null)
            }
            28 -> { (target as MemberHeader).clickListener?.onClick(view) }
            else -> {
                val menu = target as ChannelInfoMenu
                val item = ChannelInfoMenu.MenuItem.PARTICIPANTS
                // Always reports the participants item at position 0.
                menu.itemClickListener?.onItemClick(view, 0, item)
            }
        }
    }
}
