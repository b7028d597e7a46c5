package app.repository.datasource

import app.network.service.AgreementApi
import app.profile.AgreementInfo
import app.repository.AgreementRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementApiRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.Consent
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.SaveAgreementApiRequest

class AgreementRepositoryImpl(
    private val agreementApi: AgreementApi,
) : BaseRepositoryImpl(), AgreementRepository {

    override suspend fun getTermsAndConditions() = apiCall {
        agreementApi.getTcAgreementList()
    }

    override suspend fun saveAgreements(
        language: String,
        country: String,
        email: String,
        agreementsList: ArrayList<AgreementInfo>
    ) = apiCall {
        // Builds one Consent per AgreementInfo, in order, each in the request's language. An empty
        // list sends no agreements.
        val list = ArrayList<Consent>(agreementsList.size)
        agreementsList.forEach {
            list.add(
                Consent(
                    channel = it.channel,
                    language = language,
                    code = it.url,
                )
            )
        }
        // The query is always marked as coming from the app (queryBasedOnFrontend).
        agreementApi.saveAccountAgreementBinding(
            SaveAgreementApiRequest(
                language = language,
                queryBasedOnFrontend = true,
                country = country,
                email = email,
                consents = list,
            )
        )
    }

    override suspend fun getAgreement(
        language: String,
        country: String,
        agreementType: String
    ) = apiCall {
        // Same query fields as saveAgreements, with the agreement's type instead of the list.
        agreementApi.fetchAccountAgreementBinding(
            AgreementApiRequest(
                language = language,
                queryBasedOnFrontend = true,
                country = country,
                consentType = agreementType,
            )
        )
    }

}
