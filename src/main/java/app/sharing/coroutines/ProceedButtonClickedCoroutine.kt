/*
 * Fetches the sharing and insurance agreements for the device language and market, submits them
 * together, finishes lender setup, then connects chat, broadcasts completion and marks the proceed
 * call successful. Each step runs only after the previous one succeeded. The first failing result
 * goes to applyLenderResult and nothing later runs. Both agreement requests are sent even when the
 * first one fails.
 */
package app.sharing.coroutines

import android.content.Intent
import appcontext.AppContextHolder
import app.network.ApiResult
import app.network.ApiResult.ApiResultSuccess
import app.profile.AgreementInfo
import app.profile.AgreementType
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel
import java.util.Locale

suspend fun proceedButtonClickedCoroutine(
    viewModel: LenderSharingSetupViewModel,
    profile: Market
) {
    val countryCode = profile.countryCode
    // Only the language part of the default locale is sent; for example, en-GB gives en.
    val language = Locale.getDefault().language

    val sharingTermsResult =
        viewModel.agreementUseCase.requestVehicleDetails(
            language,
            countryCode,
            AgreementType.SHARING.value
        )
    val insuranceTermsResult =
        viewModel.agreementUseCase.requestVehicleDetails(language, countryCode,
            AgreementType.INSURANCE_1.value
        )
    if (sharingTermsResult is ApiResultSuccess) {
        if (insuranceTermsResult is ApiResultSuccess) {
            // Insurance terms go first, then sharing terms. A null data entry is left out, so the
            // list may hold zero, one or two items.
            val list = ArrayList<AgreementInfo>()
            insuranceTermsResult.data?.let { list.add(it) }
            sharingTermsResult.data?.let { list.add(it) }
            val initiateResult = viewModel.agreementUseCase.requestVehiclesWithList(
                language,
                countryCode,
                list
            )
            if (initiateResult is ApiResultSuccess<*>) {
                // The country code is passed as both the first and the third argument, and a null
                // membershipId becomes an empty string.
                val result =
                    viewModel.carSharingSetupUseCase.getFinishLenderSetup(
                        countryCode,
                        viewModel.membershipId.orEmpty(),
                        countryCode
                    )
                if (result is ApiResultSuccess) {
                    val container = viewModel.appContainer
                    viewModel.connectSendbirdUseCase.execute(
                        viewModel.remoteConfigUseCase.getSendbirdAppId(),
                        userId = container.userProfileRepository.customerId,
                        nickname = container.userProfileRepository.firstName,
                        profileUrl = container.userProfileRepository.profilePictureUrl
                    )
                    var intent = Intent()
                    // Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(268435456)
                    intent.setAction("com.jallaza.geely_lynco.GEMS_INTERNAL_NOTIFIER")
                    intent.putExtra("status", "carsharing_activation_completed")
                    // A failing broadcast is only printed, so the state below is still updated.
                    try {
                        AppContextHolder.context.sendBroadcast(intent)
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    val viewState = viewModel.viewState
                    // If viewState is null it stays null, and publishState runs either way.
                    viewModel.viewState = viewState?.copy(isProceedCallInProgress = false, isProceedCallSuccessful = true)

                    viewModel.publishState()
                } else {
                    viewModel.applyLenderResult(result)
                }
            } else {
                viewModel.applyLenderResult(initiateResult as ApiResult<*>)
            }
        } else {
            viewModel.applyLenderResult(insuranceTermsResult)
        }
    } else {
        viewModel.applyLenderResult(sharingTermsResult)
    }
}
