/*
 * Routes clicks from many unrelated screens through one listener class. The integer kind, fixed at
 * construction, picks a branch of onClick, and that branch casts target to the type it expects. A
 * target of another type makes the cast throw ClassCastException when the click happens, not when
 * the handler is built. Kinds 0 to 28 have their own branches, and every other value reaches the
 * PaymentBreakdownView branch. Branches close or navigate, launch an activity, or forward the
 * click to a listener or static method owned by the target.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import base.BackNavigationActivity
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.BorrowerVerifyDriversLicenseActivity
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.ui.BulletedMessageFragment
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoFragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanBottomDialog
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSelection.PoaDocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentFragment
import com.sendbird.uikit.activities.CreateOpenChannelActivity
import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView
import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview
import components.ActionHeaderView
import components.ChannelSettingsMenu
import components.HeaderView
import components.ModerationMenu
import components.OpenChannelSettingsMenu
import eu.normelio.module.carsharing.core.ui.activities.development.CarSharingActivity
import eu.normelio.module.carsharing.core.ui.views.PaymentBreakdownView
import fragments.ChannelFragment
import fragments.ChannelSettingsFragment
import fragments.FileViewerFragment
import fragments.MemberListFragment
import fragments.OpenChannelListFragment
import fragments.SaveFileTask
import items.ActionItemView
import settings.SubPageFragment
import app.injection.base.SharingSetupBorrowerFragment as DriversLicenseFragment
import sharing.SharingDoneFragment
import tasks.TaskQueue
import widgets.ClickableRowView

/** Click listener shared by several screens; [kind] selects the action run on [target]. */
internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Hides the overlay, and does nothing if it is not showing.
            0 -> (target as OverlayPopup).dismiss()
            1 -> (target as BackNavigationActivity).onBackPressed()
            // Sets an enter animation with no exit animation, and nothing happens when the
            // fragment has no activity.
            2 -> {
                (target as MembershipEndFragment).activity?.overridePendingTransition(R.anim.animation_enter, 0)
            }
            // Pops the back stack synchronously, and is skipped if the fragment has no activity.
            3 -> {
                (target as SubPageFragment).activity?.supportFragmentManager?.popBackStackImmediate()
            }
            // Copies four values from the fragment's view model into extras and starts the
            // verification activity through the fragment's launcher.
            4 -> {
                (target as DriversLicenseFragment).let { frag ->
                    val activity = frag.requireActivity()
                    val marketCode = frag.viewModel.market
                    val applicantId = frag.viewModel.applicantId
                    val ixsafenVerificationStatus = frag.viewModel.ixsafenVerificationStatus
                    val checkId = frag.viewModel.checkId
                    val intent = Intent(activity, BorrowerVerifyDriversLicenseActivity::class.java)
                    intent.putExtra("extra_key_market_code", marketCode)
                    intent.putExtra("extra_applicant_id", applicantId)
                    intent.putExtra("extra_ixsafen_verification_status", ixsafenVerificationStatus)
                    intent.putExtra("extra_key_check_id", checkId)
                    frag.ixsafenLauncher.launch(intent)
                }
            }
            // Reports RESULT_OK and then closes the hosting activity, because the result has to be
            // set before finish to reach the caller.
            5 -> (target as SharingDoneFragment).let {
                it.requireActivity().setResult(Activity.RESULT_OK)
                it.requireActivity().finish()
            }
            // Kinds 6 to 13 hand the target and the clicked view to static methods on the target's
            // own class.
            6 -> BulletedMessageFragment.onButtonClick(target as BulletedMessageFragment, v)
            7 -> CaptureActivity.i(target as CaptureActivity, v)
            8 -> ConfirmationStepButtons.b(target as ConfirmationStepButtons, v)
            9 -> CaptureInfoFragment.onActionButtonClicked(target as CaptureInfoFragment, v)
            10 -> InfoFragment.onButtonClicked(target as InfoFragment, v)
            11 -> NfcScanBottomDialog.onButtonClicked(target as NfcScanBottomDialog, v)
            12 -> PoaDocumentSelectionFragment.e(target as PoaDocumentSelectionFragment, v)
            13 -> UserConsentFragment.d(target as UserConsentFragment, v)
            // Kinds 14, 20, 25 and 27 forward the click to a listener the target holds, and do
            // nothing when it is null.
            14 -> {
                (target as ClickableRowView).clickListener?.onClick(v)
            }
            // Kinds 15, 16 and 18 call close on their fragment.
            15 -> {
                (target as ChannelFragment).close()
            }
            16 -> {
                (target as MemberListFragment).close()
            }
            // Starts the channel creation screen through the fragment's launcher.
            17 -> {
                (target as OpenChannelListFragment).let {
                    it.createChannelLauncher.launch(Intent(it.requireContext(), CreateOpenChannelActivity::class.java))
                }
            }
            18 -> {
                (target as ChannelSettingsFragment).close()
            }
            19 -> {
                (target as FileViewerFragment).let {
                    // Saving needs canSave. Above API 28 it notifies the save listener and queues
                    // a SaveFileTask, while on API 28 and below it only calls checkPermissions.
                    // Without canSave nothing happens.
                    if (it.canSave && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        it.saveListener?.onSaveStarted()
                        TaskQueue.execute(SaveFileTask(it))
                    } else if (it.canSave) {
                        it.checkPermissions(it.permissions, it)
                    }
                }
            }
            20 -> {
                (target as ActionItemView).clickListener?.onClick(v)
            }
            21 -> {
                val ref = target as OtherUserMessageView
                // Replays the click on the message content panel, so that panel's own click
                // listener runs.
                ref.binding.contentPanel.performClick()
            }
            22 -> {
                val preview = target as SelectUserPreview
                // The box is toggled before either listener runs, and the state listener receives
                // the inverse of preview.isSelected as read afterwards.
                preview.selectionBox.toggle()
                preview.onItemClickListener?.onClick(v)
                preview.onSelectedStateChangedListener?.onCheckedChanged(preview.selectionBox, !preview.isSelected)
            }
            // Kinds 23, 24 and 26 each open one fixed menu entry: notifications, muted members,
            // and moderations at position 0.
            23 -> {
                (target as ChannelSettingsMenu).onMenuClicked(v, ChannelSettingsMenu.Menu.NOTIFICATIONS)
            }
            24 -> {
                (target as ModerationMenu).menuClickListener?.onMenuItemClicked(v, ModerationMenu.Menu.MUTED_MEMBERS, null)
            }
            25 -> {
                (target as HeaderView).clickListener?.onClick(v)
            }
            26 -> {
                (target as OpenChannelSettingsMenu).itemClickListener?.onItemClick(v, 0, OpenChannelSettingsMenu.Menu.MODERATIONS)
            }
            27 -> {
                (target as ActionHeaderView).clickListener?.onClick(v)
            }
            28 -> {
                val act = target as CarSharingActivity
                // Delegates to a static helper on the activity class, passing the clicked view.
                CarSharingActivity.openSplash(act, v)
            }
            else -> {
                (target as PaymentBreakdownView).showFuelInfoDialog()
            }
        }
    }
}
