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
        customerId: String,
        customerIdType: String,
        agreementType: String,
        agreementsList: ArrayList<AgreementInfo>
    ) = apiCall {
        // Builds one Consent per AgreementInfo, in order, each bound to the customer id. An empty
        // list sends no agreements.
        val list = ArrayList<Consent>(agreementsList.size)
        agreementsList.forEach {
            list.add(
                Consent(
                    agreementCode = it.agreementCode,
                    contract = customerId,
                    dateOfAgreement = it.dateOfAgreement,
                )
            )
        }
        // The customer id is sent as contract, and the customerId flag is always true.
        agreementApi.saveAccountAgreementBinding(
            SaveAgreementApiRequest(
                contract = customerId,
                customerId = true,
                customerIdType = customerIdType,
                agreementType = agreementType,
                agreements = list,
            )
        )
    }

    override suspend fun getAgreement(
        customerId: String,
        customerIdType: String,
        agreementType: String
    ) = apiCall {
        // Same request shape as saveAgreements, minus the agreement list.
        agreementApi.fetchAccountAgreementBinding(
            AgreementApiRequest(
                contract = customerId,
                customerId = true,
                customerIdType = customerIdType,
                agreementType = agreementType,
            )
        )
    }

}
