/*
 * Mirrors the terms checkbox into the borrower confirmation view model: each change copies the
 * view state with the new acceptance flag and publishes it as a success in productResult for
 * observers.
 */
package app.injection.base

import android.widget.CompoundButton
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupConfirmationViewModel

class TermsCheckedListener(private val fragment: BorrowerSharingSetupConfirmationFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.apply {
            // The copy keeps the other flags unchanged, and it is assigned first so that the
            // published state includes the new value.
            borrowerSharingSetupConfirmationViewState =
                borrowerSharingSetupConfirmationViewState.copy(isTermsAndConditionsAccepted = isChecked)
            productResult.value = DataState.Success(borrowerSharingSetupConfirmationViewState)
        }
    }
}
