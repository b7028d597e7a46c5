/*
 * Turns each borrower setup DataState into changes on SharingSetupBorrowerFragment's views and
 * keeps no state of its own, since everything it writes lives in fragment.binding. Loading shows
 * the overlay. Failure or Error shows an error overlay whose button is a
 * SharingSetupClickDispatcher with code 0. Success hides the overlay and then takes one of two
 * paths: if the proceed call succeeded, it replaces the whole screen with
 * SharingSetupSuccessFragment; otherwise it redraws each setup row, the warning banner and the
 * proceed button from the view state's flags. Rows are only overwritten, so anything one state
 * does not set stays as the previous state left it.
 */
package app.injection.base

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import app.mypages.coroutines.DataState
import app.navigation.navigateTo
import app.navigation.replaceFragment
import app.profile.ResultCode
import app.sharing.coroutines.BorrowerSharingSetupViewState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.normelio.prod.normelio_app_android.R
import mypages.EditAddressFragment

/**
 * Handles setup borrower fragment view states
 */
class BorrowerSetupStateHandler(private val fragment: SharingSetupBorrowerFragment) :
        (DataState<BorrowerSharingSetupViewState>) -> Unit {
    /**
     * A DataState that is not Loading, Success, Failure or Error matches no branch, and the views
     * stay as they were.
     */
    override fun invoke(
            viewState: DataState<BorrowerSharingSetupViewState>
    ) {
        // Loading leaves the rows alone, so the last rendered content stays under the overlay.
        if (viewState is DataState.Loading)
            fragment.binding.loaderOverlay.showLoadingOverlay()
        else if ((viewState is DataState.Success<BorrowerSharingSetupViewState>)) {
            // The overlay is hidden before either success path, so it is gone whether the screen
            // is replaced or redrawn.
            fragment.binding.loaderOverlay.hide()
            with(viewState.data) {
                // isProceedCallSuccessful comes first: when it is true, none of the row flags
                // below are applied, because the whole screen is replaced.
                if (isProceedCallSuccessful) {
                    val successFragment = SharingSetupSuccessFragment().apply {
                        // The success screen gets its title and subtitle through these two bundle
                        // keys, so they must match the keys SharingSetupSuccessFragment reads.
                        arguments = bundleOf(
                                "EXTRA_KEY_TITLE" to fragment.getString(R.string.setup_complete_borrower_title),
                                "EXTRA_KEY_SUBTITLE" to fragment.getString(R.string.setup_complete_borrower_subtitle)
                        )
                    }
                    // If the fragment has no activity, the safe call skips the replacement and the
                    // success screen is never shown for this state.
                    fragment.activity?.replaceFragment(
                            successFragment,
                            R.id.fragment_container_view
                    )
                } else {
                    with(fragment) {
                        // Inside this apply, an unqualified rightImageDrawable, subTitleText or
                        // setSubTitleVisible refers to the verifyPersonalDetails row, not to the
                        // fragment.
                        binding.verifyPersonalDetails.apply {
                            // The risk check status is only read once personal details are
                            // complete; until then the row shows a plain arrow and the banner is
                            // hidden.
                            if (isPersonalDetailsComplete) {
                                // PENDING shows a pending banner, ERR_BAD_ADDRESS shows an address error,
                                // SUCCESSFUL or null counts as success, and any other status opens the
                                // address screen.
                                when(riskCheckStatus) {
                                    ResultCode.PENDING -> {
                                        // requireContext throws if the fragment is not attached;
                                        // the context is used only to resolve the banner colour.
                                        requireContext().let { console ->
                                            with(fragment.binding.warningView) {
                                                // PENDING and ERR_BAD_ADDRESS both restyle the same
                                                // warningView, so the banner always reflects the
                                                // latest status received.
                                                backgroundTintList = ColorStateList.valueOf(
                                                                console.getColor(R.color.color_pending_banner)
                                                        )
                                                findViewById<ImageView>(R.id.warning_icon)
                                                        .setBackgroundResource(R.drawable.pending_16px)
                                                findViewById<TextView>(R.id.warning_description).text =
                                                        getString(R.string.sharing_borrower_wizard_risk_check_pending)
                                                visibility = View.VISIBLE
                                            }
                                            // this is still the verifyPersonalDetails row here,
                                            // because neither let nor the inner with over
                                            // warningView changes it at this level.
                                            with(this) {
                                                rightImageDrawable =
                                                        ResourcesCompat.getDrawable(
                                                                fragment.resources,
                                                                R.drawable.pending_24px,
                                                                null
                                                        )
                                                subTitleText = getString(R.string.sharing_borrower_wizard_profile_status_pending)
                                                setSubTitleVisible(true)
                                            }
                                        }
                                    }
                                    // Same steps as PENDING, but with the danger colour, the
                                    // warning and error icons and the bad address texts.
                                    ResultCode.ERR_BAD_ADDRESS -> {
                                        requireContext().let { console ->
                                            with(fragment.binding.warningView) {
                                                backgroundTintList = ColorStateList.valueOf(
                                                        console.getColor(R.color.color_danger_800)
                                                )
                                                findViewById<ImageView>(R.id.warning_icon)
                                                        .setBackgroundResource(R.drawable.warning_16px)
                                                findViewById<TextView>(R.id.warning_description).text =
                                                        getString(R.string.sharing_borrower_wizard_risk_check_bad_address)
                                                visibility = View.VISIBLE
                                            }
                                            with(this) {
                                                rightImageDrawable =
                                                        ResourcesCompat.getDrawable(
                                                                fragment.resources,
                                                                R.drawable.error_24px,
                                                                null
                                                        )
                                                subTitleText = getString(R.string.sharing_borrower_wizard_profile_status_bad_address)
                                                setSubTitleVisible(true)
                                            }
                                        }
                                    }
                                    // The verifyPersonalDetails row itself is passed to
                                    // showSuccessState.
                                    ResultCode.SUCCESSFUL, null -> {
                                        showSuccessState(this)
                                    }
                                    else -> {
                                        // Each state that arrives with such a status navigates
                                        // again, and the remaining rows below are still updated
                                        // for that same state.
                                        requireActivity().navigateTo(EditAddressFragment::class.java)
                                    }
                                }
                            } else {
                                // Hides a banner that an earlier state may have shown, so a status
                                // drawn before details became incomplete is not left on screen.
                                fragment.binding.warningView.visibility = View.GONE
                                rightImageDrawable = ResourcesCompat.getDrawable(
                                        fragment.resources,
                                        R.drawable.ic_right_arrow,
                                        null
                                )
                                setSubTitleVisible(false)
                            }
                        }
                        // Payment row: success icon when a method is added, arrow otherwise.
                        binding.addPaymentMethod.rightImageDrawable = ResourcesCompat.getDrawable(
                                resources,
                                if (isPaymentMethodAdded) R.drawable.success_24px else R.drawable.ic_right_arrow,
                                null
                        )
                        // Only ever set to false here; a later state with isPaymentMethodAdded
                        // false does not make the row clickable again.
                        if (isPaymentMethodAdded) binding.addPaymentMethod.isClickable = false
                        // The EvreZa row changes only its icon; its clickability is never touched
                        // here.
                        binding.activateEvreZa.rightImageDrawable =
                                ResourcesCompat.getDrawable(
                                        resources,
                                        if (isEvreZaActivated) R.drawable.success_24px else R.drawable.ic_right_arrow,
                                        null
                                )
                        // When ixsafenSetupViewState has no entry in statusIcons, the driver
                        // licence row keeps whatever icon and subtitle it already had.
                        statusIcons[ixsafenSetupViewState]?.let {
                            binding.addDriverLicense.apply {
                                rightImageDrawable = ResourcesCompat.getDrawable(
                                        fragment.resources,
                                        it.icon,
                                        null
                                )
                                // The subtitle is converted with toInt and used as a string
                                // resource id.
                                it.subtitle?.let { subtitle ->
                                    subTitleText = getString(subtitle.toInt())
                                    setSubTitleVisible(true)
                                } ?: kotlin.run {
                                    setSubTitleVisible(false)
                                }
                            }
                        }
                        // The same flag goes to both the row and its title; for example, with
                        // false the title takes its disabled colour and the icon tint below
                        // follows it.
                        binding.addDriverLicense.isEnabled = isDriverLicenseAddingEnabled
                        // titleTextView.isEnabled must be set before the tint is read, so that
                        // currentTextColor already shows the enabled or disabled colour.
                        binding.addDriverLicense.binding.run {
                            titleTextView.isEnabled = isDriverLicenseAddingEnabled
                            scheduleImage.imageTintList = ColorStateList.valueOf(titleTextView.currentTextColor)
                        }
                        // Same as the driver licence row: row, title and icon tint follow
                        // isPaymentMethodAddingEnabled.
                        binding.addPaymentMethod.isEnabled = isPaymentMethodAddingEnabled
                        binding.addPaymentMethod.binding.run {
                            titleTextView.isEnabled = isPaymentMethodAddingEnabled
                            scheduleImage.imageTintList = ColorStateList.valueOf(titleTextView.currentTextColor)
                        }
                        // Shown only while isVerifiedPersonalDetailsMessageShown is true, and
                        // hidden again by any later state where it is false.
                        binding.verifyPersonalDetailsMessage.visibility = if (isVerifiedPersonalDetailsMessageShown) View.VISIBLE else View.GONE
                        // While the call is in progress, isEnabled is left as it was;
                        // isProceedButtonEnabled is applied only once loading has ended.
                        if (isProceedCallInProgress) {
                            binding.proceedButton.setLoading(true)
                        } else {
                            binding.proceedButton.setLoading(false)
                            binding.proceedButton.isEnabled = isProceedButtonEnabled
                        }
                    }
                }
            }
        } else if (viewState is DataState.Failure || viewState is DataState.Error) {
            fragment.binding.loaderOverlay.hide()
            // The error overlay gets the generic message, an empty second text, and a click
            // handler built with code 0.
            fragment.binding.loaderOverlay.showErrorOverlay(
                    fragment.resources.getString(R.string.snackbar_something_went_wrong),
                    "",
                    onButtonClick = SharingSetupClickDispatcher(fragment, 0)
            )
        }
    }
}
