package app.repository

import app.network.ApiResult
import app.profile.AgreementInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.SaveAgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.TcResponseAgreement

/**
 * The terms list and the customer's agreement bindings (AgreementRepositoryImpl): an agreement of a
 * type for a language and country, and the acceptance of agreements under the customer's e-mail.
 */
interface AgreementRepository {
    suspend fun getTermsAndConditions(): ApiResult<List<TcResponseAgreement>>

    suspend fun saveAgreements(
        language: String,
        country: String,
        email: String,
        agreementsList: ArrayList<AgreementInfo>
    ): ApiResult<SaveAgreementResponse>

    suspend fun getAgreement(
        language: String,
        country: String,
        agreementType: String
    ): ApiResult<AgreementResponse>
}
