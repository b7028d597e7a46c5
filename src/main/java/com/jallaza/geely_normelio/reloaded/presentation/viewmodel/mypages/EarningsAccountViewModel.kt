/*
 * Fetches a web flow URL for an applicant and publishes it as a DataState.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.AppDependencies
import app.network.ApiResult
import app.mypages.coroutines.DataState
import usecase.SessionUseCase

class EarningsAccountViewModel(
    val stripeUseCase: SessionUseCase,
    val dispatchers: AppDependencies
) : ViewModel() {

    val accountLinkState = MutableLiveData<DataState<String>>()

    val returnUrl = "https://app.example/return"

    val isLoadingState = MutableLiveData<Boolean>()

    suspend fun requestStripeAccountLink(applicantId: String) {
        val result = stripeUseCase.getWebFlowUrl(applicantId)
        // A non-Success result and a Success whose data is null both become null here, so both end
        // as Error.
        val url = if (result is ApiResult.Success) result.data else null
        if (url != null) {
            // postValue is used, so this works from any coroutine dispatcher, not just the main
            // thread.
            accountLinkState.postValue(DataState.Success(url))
        } else {
            accountLinkState.postValue(DataState.Error())
        }
    }
}
