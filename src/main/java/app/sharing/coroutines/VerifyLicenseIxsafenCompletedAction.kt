package app.sharing.coroutines

import app.profile.IxsafenVerificationStatus
import app.mypages.coroutines.DataState
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyLicenseIxsafenCompletedAction(
    val viewModel: VerifyLicenseViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Creates a check for the applicant id saved by VerifyLicenseCreateApplicantAction and reports
     * the outcome through the view model's SDK status, posting Loading first and then PENDING on
     * success.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        nz.LogFacade.Log.debug("Create check")
        viewModel.sdkStatus.postValue(DataState.Loading)
        val applicantId = viewModel.applicantId
        // If no applicant id was stored earlier, the method returns here and posts nothing after
        // Loading.
        if (applicantId == null) {
            nz.LogFacade.Log.error("Applicant ID is null")
            return
        }
        val checkResult = viewModel.ixsafenUseCase.createCheck(applicantId)
        // A Success with null data is treated as a failure and passed to handleAuthResult.
        if (checkResult is ApiResult.Success && checkResult.data != null) {
            nz.LogFacade.Log.debug("Create check with success")
            viewModel.sdkStatus.postValue(DataState.Success(IxsafenVerificationStatus.PENDING))
        } else {
            nz.LogFacade.Log.error("Create check with error")
            viewModel.handleAuthResult(checkResult)
        }
    }
}
