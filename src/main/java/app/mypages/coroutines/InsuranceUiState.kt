/*
 * States of the insurance screen: loading and fetch outcomes, plus the progress and outcome of an
 * update.
 */
package app.mypages.coroutines

sealed class InsuranceUiState {
    object Loading : InsuranceUiState()
    object Updating : InsuranceUiState()
    object UpdateSucceeded : InsuranceUiState()
    object UpdateFailed : InsuranceUiState()
    object Unavailable : InsuranceUiState()
    data class InsuranceInfo(val insuranceProvider: String) : InsuranceUiState()
}
