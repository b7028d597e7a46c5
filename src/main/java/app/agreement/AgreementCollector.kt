package app.agreement

import app.apiresult.ApiResult
import app.mypages.coroutines.DataState
import app.profile.AgreementType
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel
import com.normelio.app.crisp.data.cloud.LegalDocuments
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the legal documents' links and posts the page of [type] for [country] and [language]
 * (each falling back to "default") to the view model's htmlContent; a failed read, or a type with
 * no link there, posts an Error with [agreementLink] as its message.
 */
class AgreementCollector(
    private val viewModel: AgreementWebViewModel,
    private val type: AgreementType,
    private val language: String,
    private val country: String,
    private val agreementLink: String?,
) : FlowCollector<ApiResult<LegalDocuments?>> {

    override suspend fun emit(value: ApiResult<LegalDocuments?>) {
        val documents = (value as? ApiResult.Success)?.data
        val terms = documents?.termsAndConditions
        val links = when (type) {
            AgreementType.PRIVACY_POLICY, AgreementType.PRIVACY -> documents?.privacyPolicy
            AgreementType.ACCOUNT -> terms?.accountUrl
            AgreementType.CONNECTIVITY -> terms?.connectivityUrl
            AgreementType.MONTH_TO_MONTH -> terms?.monthToMonthUrl
            AgreementType.INSURANCE, AgreementType.INSURANCE_1, AgreementType.LYNK_CO_INSURANCE ->
                terms?.insuranceTermsAndConditionsUrl
            AgreementType.SHARING, AgreementType.FAF_SHARE_AGREEMENT -> terms?.sharingTermsAndConditionsUrl
            AgreementType.UNKNOWN -> null
        }
        val url = viewModel.resolveConfigValue(country, language, links)
        viewModel.htmlContent.postValue(
            if (url.isNullOrEmpty()) DataState.Error(agreementLink.orEmpty()) else DataState.Success(url)
        )
    }
}
