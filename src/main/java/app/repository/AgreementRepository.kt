package app.repository

import app.network.ApiResult
import app.profile.AgreementInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.SaveAgreementResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.TcResponseAgreement

/** The terms list and the customer's agreement bindings (AgreementRepositoryImpl). */
interface AgreementRepository {
    suspend fun getTermsAndConditions(): ApiResult<List<TcResponseAgreement>>

    suspend fun saveAgreements(
        customerId: String,
        customerIdType: String,
        agreementType: String,
        agreementsList: ArrayList<AgreementInfo>
    ): ApiResult<SaveAgreementResponse>

    suspend fun getAgreement(
        customerId: String,
        customerIdType: String,
        agreementType: String
    ): ApiResult<AgreementResponse>
}
