/*
 * Fetches the terms-and-conditions list through the view model's use case and writes the outcome
 * into the view model's state flow, logging each case. Success becomes DataState.Success, Error
 * becomes DataState.Error with its message and code, and Loading becomes DataState.Failure with
 * its throwable.
 */
package app.about

import app.network.ApiResult
import app.profile.Agreement
import app.logging.Logger2
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel

class TermsAndConditionsCoroutine(private val viewModel: AboutViewModel) {
    /**
     * As an operator, a caller runs it by calling the instance itself from a coroutine, e.g.
     * TermsAndConditionsCoroutine(viewModel)().
     */
    suspend operator fun invoke(){
            when (val response = viewModel.aboutUseCase.getTermsAndConditionsList()) {
                is ApiResult.ApiResultSuccess<List<Agreement>> -> {
                    // A success with null data returns without touching the state flow, so
                    // observers keep whatever state they had before. Any result type not listed
                    // below also leaves the state flow unchanged.
                    val agreements = response.data ?: return
                    Logger2.instance.debug("Agreements ${agreements.size}")
                    viewModel.stateFlow.value = DataState.Success(agreements)
                }
                is ApiResult.Error -> {
                    Logger2.instance.error(response.errorMessage)
                    viewModel.stateFlow.value = DataState.Error(response.errorMessage,response.errorCode)
                }
                is ApiResult.Loading -> {
                    Logger2.instance.exception(response.throwable)
                    viewModel.stateFlow.value = DataState.Failure(response.throwable)
                }
                else -> {}
            }
        }
    }
