/*
 * Starts license verification by loading personal info, creating an applicant from it, storing the
 * applicant id and then requesting an SDK token. Loading is posted to the token state first. Each
 * failure path either passes the result to the view model's handleAuthResult or posts an error.
 */
package app.sharing.coroutines

import app.profile.PersonalInfo
import app.mypages.coroutines.DataState
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyLicenseCreateApplicantAction(
    val viewModel: VerifyLicenseViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        nz.LogFacade.Log.debug("Getting personal information ")
        viewModel.sdkTokenState.postValue(DataState.Loading)
        val personalInfoResult = viewModel.accountUseCase.getPersonalInfo(viewModel.sdkConfig)
        // A Success that carries null data also goes to handleAuthResult, along with every
        // non-Success result.
        if (personalInfoResult !is ApiResult.Success || personalInfoResult.data == null) {
            viewModel.handleAuthResult(personalInfoResult)
            return
        }
        nz.LogFacade.Log.debug("Getting personal information  with success")
        val personalInfo = personalInfoResult.data as PersonalInfo
        val applicantResult = viewModel.ixsafenUseCase.createApplicant(personalInfo)
        if (applicantResult is ApiResult.Success) {
            nz.LogFacade.Log.debug("Create applicant with success applicantID=" + (applicantResult.data as String?))
            val applicantId = applicantResult.data as String?
            if (applicantId != null) {
                // VerifyLicenseIxsafenCompletedAction reads this id later to create the check.
                viewModel.applicantId = applicantId
                viewModel.generateSdkToken()
            } else {
                nz.LogFacade.Log.error("No applicant id ")
                // A successful call that returns no id posts a plain error here and does not call
                // handleAuthResult.
                viewModel.sdkTokenState.postValue(DataState.Error())
            }
        } else {
            viewModel.handleAuthResult(applicantResult)
        }
    }
}
