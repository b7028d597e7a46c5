package app.about

import app.api.ApiResult.ApiError
import app.api.ApiResult.ApiException
import app.api.ApiResult.ApiSuccess
import app.logging.Logger2
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel

/**
 * Runs one terms-and-conditions fetch and publishes the outcome on the view model's stateFlow.
 */
class TermsAndConditionsCoroutine(private val viewModel: AboutViewModel) {
    suspend operator fun invoke(){
            when (val response = viewModel.aboutUseCase.getTermsAndConditionsList()) {
                is ApiSuccess -> {
                    // A success with null data returns here and leaves stateFlow unchanged.
                    val agreements = response.data ?: return
                    Logger2.instance.debug("Agreements ${agreements.size}")
                    viewModel.stateFlow.value = DataState.Success(agreements)
                }
                is ApiError -> {
                    Logger2.instance.error(response.errorMessage)
                    viewModel.stateFlow.value = DataState.Error(response.errorMessage,response.errorCode)
                }
                is ApiException -> {
                    // The exception case maps to Failure, while server errors map to Error with a
                    // code.
                    Logger2.instance.exception(response.exception)
                    viewModel.stateFlow.value = DataState.Failure(response.exception)
                }
            }
        }
    }
