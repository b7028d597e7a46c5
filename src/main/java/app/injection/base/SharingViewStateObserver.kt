/*
 * Renders each DataState from the borrower confirmation flow. Loading is ignored. A Success either
 * moves on to the borrower setup screen or syncs the checkbox and proceed button. A Failure or
 * Error replaces the loader with an error overlay.
 */
package app.injection.base

import android.os.Bundle
import app.listeners.MultiActionClickListener
import app.mypages.coroutines.DataState
import app.navigation.ActivityNavigator
import app.sharing.coroutines.ConfirmationViewState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.normelio.prod.normelio_app_android.R

internal class SharingViewStateObserver(
    private val fragment: BorrowerSharingSetupConfirmationFragment
) : Function1<DataState<*>, Unit> {

    override fun invoke(state: DataState<*>) {
        if (state !is DataState.Loading) {
            if (state is DataState.Success<*>) {
                // Success data must be a ConfirmationViewState; any other type throws
                // ClassCastException.
                val vs = state.data as ConfirmationViewState
                if (vs.isProceedCallSuccessful) {
                    // navigate forward
                    val market = fragment.market
                    val nextFragment = SharingSetupBorrowerFragment()
                    val bundle = Bundle()
                    // The market travels to the next screen as a serializable argument under
                    // "extra_key_market".
                    bundle.putSerializable("extra_key_market", market)
                    nextFragment.arguments = bundle
                    // Replacing the fragment in fragment_container_view removes this screen from
                    // that container.
                    ActivityNavigator.replaceFragment(
                        fragment.requireActivity(),
                        nextFragment,
                        R.id.fragment_container_view
                    )
                } else {
                    fragment.binding.apply {
                        // The checkbox is set from the state on every emission, so the view
                        // model's value overrides the widget.
                        termsCheckBox.isChecked = vs.isTermsAndConditionsAccepted
                        // While the proceed call runs, only the spinner changes and the enabled
                        // state stays as it was; once the call finishes, isEnabled follows
                        // isProceedButtonEnabled.
                        if (vs.isProceedCallInProgress) {
                            proceedButton.setLoading(true)
                        } else {
                            proceedButton.setLoading(false)
                            proceedButton.isEnabled = vs.isProceedButtonEnabled
                        }
                    }
                }
            } else if (state is DataState.Failure || state is DataState.Error) {
                fragment.binding.apply {
                    // The loader is hidden before the error overlay is shown. Its action goes to
                    // MultiActionClickListener with code 3, as the proceed button's does.
                    loaderOverlay.hide()
                    loaderOverlay.showErrorOverlay(
                        descriptionText = fragment.resources.getString(R.string.snackbar_something_went_wrong),
                        description = "",
                        onButtonClick = MultiActionClickListener(fragment, 3)
                    )
                }
            }
        }
    }
}
