/*
 * Runs one suspending request for the view model's check and routes the outcome into the view
 * model's state. On success it rebuilds resultItems and posts the same rows to resultsLiveData. On
 * the other handled results it posts only to resultsLiveData and leaves resultItems as they were.
 * Any other result type posts nothing.
 */
package app.injection.base

import app.mypages.coroutines.DataState
import app.network.ApiResult
import app.profile.CheckOutcome
import app.profile.IxsafenCheckReason
import app.sharing.coroutines.IxsafenCheckType
import app.sharing.coroutines.IxsafenResultListItem
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel

/**
 * Loads the details of the view model's licence check and posts them as the results list: one row
 * per check the service reported on (its validity flag set), titled by the check's value, with the
 * reason's message on a check that did not pass. A refused request posts Error, a failed one
 * Failure.
 */
suspend fun loadIxsafenCheckDetails(viewModel: BorrowerSharingSetupIxsafenResultsViewModel) {
    // Without an id the call returns at once, so neither resultItems nor resultsLiveData changes.
    val checkId = viewModel.checkId ?: return
    when (val result = viewModel.ixsafenUseCase.checkDetails(checkId)) {
        is ApiResult.ApiResultSuccess -> {
            val details = result.data
            // A null validity flag gives null, and listOfNotNull then drops that check; e.g. a
            // report with only isWatchlistValid set yields one row.
            fun row(type: IxsafenCheckType, valid: Boolean?, reason: IxsafenCheckReason?, title: String?) =
                valid?.let {
                    // A passed check carries no message; only a failed one has its reason turned
                    // into text.
                    IxsafenResultListItem(type, title, null, if (it) null else viewModel.toResultMessage(reason))
                }
            // The last three checks are titled by the view model's message for their outcome
            // rather than by a raw value.
            fun outcome(type: IxsafenCheckType, outcome: CheckOutcome?) = viewModel.getCheckMessage(type, outcome)
            val rows = listOfNotNull(
                row(IxsafenCheckType.DOCUMENT_TYPE, details.isDocumentTypeValid, details.documentTypeReason, details.documentTypeValue?.name),
                row(IxsafenCheckType.EXPIRY_DATE, details.isExpiryDateValid, details.expiryDateReason, details.expiryDateValue),
                row(IxsafenCheckType.DATE_OF_BIRTH, details.isDateOfBirthValid, details.dateOfBirthReason, details.dateOfBirthValue),
                row(IxsafenCheckType.ISSUING_COUNTRY, details.isIssuingCountryValid, details.issuingCountryReason, details.issuingCountryValue),
                row(IxsafenCheckType.DOCUMENT_AUTHENTICITY, details.isDocumentAuthenticityValid, details.documentAuthenticityReason,
                    outcome(IxsafenCheckType.DOCUMENT_AUTHENTICITY, details.documentAuthenticityValue)),
                row(IxsafenCheckType.FACIAL_SIMILARITY, details.isFacialSimilarityValid, details.facialSimilarityReason,
                    outcome(IxsafenCheckType.FACIAL_SIMILARITY, details.facialSimilarityValue)),
                row(IxsafenCheckType.WATCHLIST, details.isWatchlistValid, details.watchlistReason,
                    outcome(IxsafenCheckType.WATCHLIST, details.watchlistValue)),
            )
            // Clearing first means the list holds only this report's rows, not rows from an
            // earlier load.
            viewModel.resultItems.clear()
            viewModel.resultItems.addAll(rows)
            viewModel.resultsLiveData.postValue(DataState.Success(rows))
        }
        is ApiResult.ApiResultError -> viewModel.resultsLiveData.postValue(DataState.Error(result.message, result.code))
        is ApiResult.ApiResultLoading -> viewModel.resultsLiveData.postValue(DataState.Failure(result.throwable))
        else -> Unit
    }
}
