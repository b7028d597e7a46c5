/*
 * Backs the borrower's sharing confirmation. confirmBorrowerSharingSetup gets both agreement
 * results through loadAgreements and makes the accepting call only when both succeeded. It then
 * updates the view state and either posts it or hands the failing result to postAgreementResult.
 * Both lateinit fields must be set before confirming, or the first read throws.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiResult
import app.collect.Errors
import app.di2.AppDependencies
import logging.Logger2
import app.mypages.coroutines.DataState
import app.profile.AgreementInfo
import app.profile.AgreementType
import app.profile.Market
import app.sharing.coroutines.ConfirmationViewState
import usecase.VehicleRemoteSource
import java.util.Locale

class BorrowerSharingSetupConfirmationViewModel(
    private val agreementUseCase: VehicleRemoteSource,
    private val idProvider: Errors,
    val dispatchers: AppDependencies
) : ViewModel() {

    lateinit var market: Market

    /**
     * Its copy carries the proceed flags, and the success post sends this updated state.
     */
    lateinit var borrowerSharingSetupConfirmationViewState: ConfirmationViewState

    val productResult: MutableLiveData<DataState<ConfirmationViewState>> = MutableLiveData()

    private suspend fun loadAgreements(): List<ApiResult<*>> {
        val apiResults = mutableListOf<ApiResult<*>>()
        // The two requests run one after another in this order, and every result is kept, so a
        // failed first request does not stop the second.
        listOf(AgreementType.SHARING, AgreementType.INSURANCE_1).forEach {

            val result = agreementUseCase.requestVehicleDetails(
                brand = idProvider.getAccessToken(),
                region = market.countryCode,
                vin = it.value
            )
            apiResults += result
        }
        return apiResults
    }

    /**
     * Posts nothing for any other result type, which is why the caller sends only non-success
     * results here.
     */
    private fun postAgreementResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ApiResultError -> {
                Logger2.appLogger.logError(result.errorMessage)
                productResult.postValue(DataState.Error(result.errorMessage, result.errorCode))
            }
            is ApiResult.ApiResultLoading -> {
                Logger2.appLogger.logException(result.throwable)
                productResult.postValue(DataState.Failure(result.throwable))
            }
            else -> {
            }
        }
    }

    /**
     * The proceed button: loads the SHARING and INSURANCE_1 agreements and accepts them in the
     * device's language for the market's country. The first refused or failed request is posted as
     * Error or Failure; once both are accepted the confirmation is done (the screen moves on).
     */
    suspend fun confirmBorrowerSharingSetup() {
        val results = loadAgreements()
        // Example: results [Success(a), Error] stop at the Error and the accepting call is
        // skipped. Results [Success(a), Success(b)] give null, so the data of both, minus nulls,
        // is sent. The cast inside cannot fail, since this branch runs only when every result is a
        // success.
        val accepted = results.firstOrNull { it !is ApiResult.ApiResultSuccess<*> }
            ?: agreementUseCase.requestVehiclesWithList(
                Locale.getDefault().language,
                market.countryCode,
                ArrayList(results.mapNotNull { (it as ApiResult.ApiResultSuccess<*>).data as AgreementInfo? })
            ) as ApiResult<*>
        val done = accepted is ApiResult.ApiResultSuccess<*>
        // The copy is made on both paths, so the state always leaves the progress flag off; only
        // the success branch posts it.
        borrowerSharingSetupConfirmationViewState = borrowerSharingSetupConfirmationViewState.copy(
            isProceedCallInProgress = false,
            isProceedCallSuccessful = done
        )
        if (done) {
            productResult.postValue(DataState.Success(borrowerSharingSetupConfirmationViewState))
        } else {
            postAgreementResult(accepted)
        }
    }
}
