/*
 * Renders each DataState for the lender sharing setup screen onto the owning fragment's views, and
 * is used as a plain function value. Loading shows the overlay. Success hides it and fills the
 * status rows, the earnings account row, the proceed button and the terms checkbox from a
 * LenderSharingSetupViewState, then moves to a success screen once the proceed call has succeeded.
 * Failure and Error show an error overlay whose button fetches the statuses again.
 */
package app.injection.base

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.navigation.replaceFragment
import app.mypages.coroutines.DataState
import app.sharing.coroutines.LenderSharingSetupViewState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.normelio.prod.normelio_app_android.R

class ViewStateHandler(
    private val owner: LenderSharingSetupFragment,
) : (DataState<Any>) -> Unit {

    override fun invoke(viewState: DataState<Any>) {
        when (viewState) {
            is DataState.Loading -> {
                owner.binding.loaderOverlay.showLoadingOverlay()
            }

            is DataState.Success<Any> -> {
                val binding = owner.binding

                // Hide the loading overlay
                binding.loaderOverlay.hide()

                // The cast assumes every Success carries this state type; any other payload throws
                // ClassCastException.
                val data = viewState.data as LenderSharingSetupViewState

                // Handle visibility for each part of the view based on the data
                owner.updateStatusIcon(binding.verifyPersonalDetails, data.isPersonalDetailsComplete)
                binding.addInsuranceDetails.isVisible = data.isInsuranceNeeded
                owner.updateStatusIcon(binding.addInsuranceDetails, data.isInsuranceDetailsComplete)
                owner.updateStatusIcon(binding.setPriceAndSettings, data.isSharingSettingsComplete)

                // Set icon and subtitle based on the stripeSetupViewState
                owner.statusIconMap[data.stripeSetupViewState]?.let {
                    binding.addEarningsAccount.rightImageDrawable =
                        ResourcesCompat.getDrawable(
                            owner.resources, it.icon, null
                        )
                    it.subtitle?.let { subtitleRes ->
                        binding.addEarningsAccount.subTitleText =
                            owner.getString(subtitleRes)
                        binding.addEarningsAccount.setSubTitleVisible(true)
                    } ?: run {
                        binding.addEarningsAccount.setSubTitleVisible(false)
                    }
                }

                // Handle the proceed button state and terms checkbox
                if (data.isProceedCallInProgress)
                    binding.proceedBtn.setLoading(true)
                else {
                    binding.proceedBtn.setLoading(false)
                    binding.proceedBtn.isEnabled = data.isProceedButtonEnabled
                }

                binding.sharingSetupTermsAndConditionsCheck.isChecked = data.isTermsAndConditionsAccepted

                // Navigate to success screen if the proceed call was successful
                if (data.isProceedCallSuccessful) {
                    navigateToSuccessScreen()
                }
            }

            is DataState.Failure, is DataState.Error -> {
                val binding = owner.binding
                binding.loaderOverlay.hide()
                // The retry button asks the owner to fetch the statuses again.
                binding.loaderOverlay.showErrorOverlay(
                    owner.resources.getString(R.string.snackbar_something_went_wrong),
                    onButtonClick = View.OnClickListener { owner.fetchStatusesFromApi() }
                )
                // Resetting the button here stops the spinner of a proceed call that ended in
                // failure.
                binding.proceedBtn.setLoading(false)
            }
        }
    }

    private fun navigateToSuccessScreen() {
        val title = owner.getString(R.string.setup_complete_lender_title)
        val subtitle = owner.getString(R.string.setup_complete_lender_subtitle)
        // The resolved title and subtitle travel as Bundle arguments under these two keys. The new
        // fragment replaces whatever is in fragment_container_view of the owner's activity.
        val fragment = SharingSetupSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_KEY_TITLE", title)
                putString("EXTRA_KEY_SUBTITLE", subtitle)
            }
        }
        owner.requireActivity().replaceFragment(fragment, R.id.fragment_container_view)
    }

}
