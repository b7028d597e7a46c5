/*
 * Routes clicks from many screens through one listener: the integer kind chosen at construction
 * picks a branch, and that branch casts target to the type it expects before acting. Most branches
 * forward the click to a method or listener on the target. A few do the work inline: saving
 * personal details, toggling password visibility, or clearing a field. The only mutable state is
 * the observer registered by the personal-details branch, which is replaced on each click. A kind
 * paired with a target of the wrong type fails with a ClassCastException at click time.
 */
package app.clicks

import adapter.ListAdapter
import adapters.SelectableAdapter
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.confirm.AVCConfirmationFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.uploaderror.AVCUploadErrorFragment
import com.ixsafen.android.sdk.capture.databinding.IxsafenFragmentNfcScanBinding
import com.ixsafen.android.sdk.capture.ui.camera.ConfirmationStepButtons
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessIntroFragment
import com.ixsafen.android.sdk.capture.ui.nfc.NfcSelectFragment
import com.ixsafen.android.sdk.capture.ui.nfc.scan.NfcScanFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.sendbird.uikit.internal.ui.messages.ParentMessageInfoView
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.carsharing.core.ui.activities.SharingInformationActivity
import eu.normelio.module.carsharing.core.ui.views.timespinner.internal.TimeSpinnerEndTimeInternalView
import eu.normelio.module.carsharing.features.location.LocationInput
import app.channel.member.User
import message.MessageInfoHolder
import mypages.PersonalDetailsFragment
import app.mypages.coroutines.DataState
import mypages.ObserverAdapter
import mypages.PersonalDetailsStateObserver
import navigation.ActivityNavigator
import scan.ResultScreen
import scan.ScanScreen
import scan.ScanScreenAlt
import app.injection.base.BorrowerSharingSetupConfirmationFragment
import app.injection.base.LenderSharingSetupFragment
import app.injection.base.IxsafenResultsFragment
import app.injection.base.RiskCheckRejectedFragment
import viewmodel.ViewModelHolder
import chatcomponents.ClickWrapperA
import chatcomponents.ClickWrapperB

// Shared click listener: [kind] selects the handler, [target] is the object it acts on.
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Holds the observer that the kind 1 branch last added to profileState, so the next click can
     * remove it before adding a new one; it is null until the first such click.
     */
    private var profileStateObserver: ObserverAdapter<DataState<*>>? = null

    /**
     * Each branch casts target without a check, so kind and target must be paired correctly when
     * the listener is built. Any kind outside 0 to 28 falls into the else branch and must carry a
     * LocationInput.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as SimpleDialogFragment
                // Nothing happens when the dialog has no dismissListener; the dialog is passed
                // along so the listener can act on it.
                dialog.dismissListener?.onAction(v, dialog)
            }

            1 -> {
                val fragment = target as PersonalDetailsFragment
                fragment.requireBinding().firstNameEt.clearFocus()
                fragment.requireBinding().lastNameEt.clearFocus()
                val sharedViewModel = fragment.sharedViewModel
                // Null names become empty strings, so the saved profile never holds null for
                // either name.
                val firstName = fragment.getPersonalDetailsViewModel().firstName.orEmpty()
                val lastName = fragment.getPersonalDetailsViewModel().lastName.orEmpty()
                val personalInfo = sharedViewModel.currentProfile
                // With no current profile nothing is saved, but the analytics event and the
                // observer below are still set up.
                if (personalInfo != null) {
                    sharedViewModel.updatePersonalInfo(
                        personalInfo.copy(
                            firstName = firstName,
                            lastName = lastName,
                        )
                    )
                }
                // The event records a confirm status and the screen name the click came from.
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.EditPersonalDetailsEvent.UpdatePersonalDetailsClicked,
                        mapOf(
                            Pair(FirebaseAnalyticsKeys.STATUS.paramName, FirebaseAnalyticsValues.CONFIRM.paramValue),
                            Pair(FirebaseAnalyticsKeys.SOURCE.paramName, fragment.sharedViewModel.screenName),
                        ),
                    )
                )
                // The observer is tied to the view lifecycle, so it stops when the fragment's view
                // is destroyed. Each click replaces the observer added by the previous click.
                profileStateObserver?.let { fragment.sharedViewModel.profileState.removeObserver(it) }
                // Null states are skipped; each non-null state goes to a
                // PersonalDetailsStateObserver that is built once per click for this fragment.
                val observer = ObserverAdapter<DataState<*>> { state -> state?.let(PersonalDetailsStateObserver(fragment)) }
                // This instance is stored before observe is called, so the next click removes
                // exactly this observer.
                profileStateObserver = observer
                fragment.sharedViewModel.profileState.observe(
                    fragment.viewLifecycleOwner,
                    observer
                )
            }

            2 -> {
                val fragment = target as BorrowerSharingSetupConfirmationFragment
                // Kinds 2, 4 and 5 all pass the host activity to ActivityNavigator.navigate; only
                // the target type differs. requireActivity throws if the fragment is detached.
                ActivityNavigator.navigate(fragment.requireActivity())
            }

            3 -> {
                val fragment = target as IxsafenResultsFragment
                // This closes the whole host activity, not just the fragment.
                fragment.requireActivity().finish()
            }

            4 -> {
                val fragment = target as LenderSharingSetupFragment
                ActivityNavigator.navigate(fragment.requireActivity())
            }

            5 -> {
                val fragment = target as RiskCheckRejectedFragment
                ActivityNavigator.navigate(fragment.requireActivity())
            }

            // The clear-text end icon of a TextInputLayout, through the layout's public API.
            6 -> (target as com.google.android.material.textfield.TextInputLayout).editText?.text?.clear()
            // The password toggle of a TextInputLayout (its end icon), through the layout's public API.
            7 -> {
                val holder = target as com.google.android.material.textfield.TextInputLayout
                val editText = holder.editText
                // Without an attached EditText the click does nothing.
                if (editText != null) {
                    // The caret position is read before the swap and restored after it, so the
                    // caret stays where the user left it.
                    val selectionEnd = editText.selectionEnd
                    // Masked text becomes plain because the method is set to null. Any other
                    // method, including none, becomes masked.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and passing -1 to
                    // setSelection would throw.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // This refreshes the end icon's drawable state to match the new visibility.
                    holder.refreshEndIconDrawableState()
                }
            }

            // Kinds 8 to 16 pass the target and the clicked view to a handler on the target's
            // class.
            8 -> PermissionsManagementFragment.onGrantClick(target as PermissionsManagementFragment, v)
            9 -> AVCConfirmationFragment.onButtonClick(target as AVCConfirmationFragment, v)
            10 -> AVCUploadErrorFragment.onButtonClick(target as AVCUploadErrorFragment, v)
            11 -> ConfirmationStepButtons.g(target as ConfirmationStepButtons, v)
            12 -> CaptureResultFragment.onButtonClicked(target as CaptureResultFragment, v)
            13 -> LivenessIntroFragment.onButtonClicked(target as LivenessIntroFragment, v)
            14 -> NfcSelectFragment.d(target as NfcSelectFragment, v)
            // In this branch the target is the scan screen's view binding, not the fragment.
            15 -> NfcScanFragment.e(target as IxsafenFragmentNfcScanBinding, v)
            16 -> PoaDocumentSubmissionFragment.g(target as PoaDocumentSubmissionFragment, v)
            17 -> {
                val holder = target as ListAdapter.ListItemHolder
                // The position is read at click time. NO_POSITION means the holder is detached or
                // waiting for layout, so the click is dropped.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The item at that position is cast to User. If the adapter has no listener,
                    // nothing is called.
                    holder.adapter.listener?.onItemClick(v, position, holder.adapter.items[position] as User)
                }
            }

            18 -> {
                val holder = target as SelectableAdapter.SelectableItemHolder
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val itemClickListener = holder.ownerAdapter.itemClickListener
                    if (itemClickListener != null) {
                        // This uses the same position guard as kind 17, but the item comes from
                        // getItem and is passed on without a cast.
                        itemClickListener.onItemClick(v, position, holder.ownerAdapter.getItem(position))
                    }
                }
            }

            19 -> (target as ScanScreen).onActionClick()

            // The screen's state must be a ViewModelHolder, and the click goes to its view model.
            20 -> ((target as ScanScreenAlt).state as ViewModelHolder).viewModel.onButtonClick()

            21 -> (target as ResultScreen).onActionClick()

            // Forwards the click to the content view in the parent message's binding.
            22 -> (target as ParentMessageInfoView).getBinding().contentView.passClick()

            23 -> {
                val holder = target as MessageInfoHolder
                val listener = holder.listener
                if (listener != null) {
                    // The click is reported as a normal click at position 0 on the binding's
                    // content view rather than on v.
                    listener.onItemClick(holder.binding.contentView, 0, com.sendbird.uikit.consts.MessageClickType.Normal)
                }
            }

            // Kinds 24 and 25 pass the same view to the wrapped listener when one is set.
            24 -> (target as ClickWrapperA).onClickListener?.onClick(v)
            25 -> (target as ClickWrapperB).onClickListener?.onClick(v)
            26 -> SharingInformationActivity.onCarGuideClick(target as SharingInformationActivity, v)
            // The clicked view is ignored; only the left-arrow callback runs.
            27 -> (target as TimeSpinnerEndTimeInternalView).arrowListener?.onLeftArrowClicked()
            // Here the target is itself the handler and is called with the clicked view.
            28 -> (target as (View) -> Unit)(v)
            // The end icon's clear: the field is emptied and onClear told, as LocationInput's own
            // end-icon listener does.
            else -> with(target as LocationInput) {
                // The caret moves to 0 before the text is emptied. onClear runs afterwards, even
                // when editText is null.
                editText?.setSelection(0)
                editText?.setText("")
                onClear?.invoke()
            }
        }
    }
}
