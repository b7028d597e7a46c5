/*
 * String callback that sets the host view model's uiState to InsuranceInfo holding the given
 * number.
 */
package mypages

import app.mypages.coroutines.InsuranceUiState

class InsuranceNumberHandler(private val host: InsuranceDetailsFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        host.viewModel.uiState.value = InsuranceUiState.InsuranceInfo(p1)
    }
}
