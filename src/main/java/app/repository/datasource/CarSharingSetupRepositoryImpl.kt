/*
 * Drives car-sharing setup against two APIs. AccountApi supplies borrower and lender status and
 * the risk check, while CarSharingSetupApi finishes borrower or lender setup and reads or updates
 * the insurance policy. Each method forwards its arguments in a single call wrapped by apiCall, so
 * HTTP errors and exceptions other than cancellation come back as an ApiResult. The class keeps no
 * state between calls.
 */
package app.repository.datasource

import app.network.service.AccountApi
import app.network.service.CarSharingSetupApi
import app.repository.CarSharingSetupRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.UpdateInsuranceInfoRequest

/**
 * Единый репозиторий для setup каршеринга.
 *
 * Объединяет два источника данных:
 * - [AccountApi] — статусы borrower/lender, проверка риска.
 * - [CarSharingSetupApi] — завершение setup-флоу, страховой полис.
 */
class CarSharingSetupRepositoryImpl(
    private val api: AccountApi,
    private val carSharingApi: CarSharingSetupApi
) : BaseRepositoryImpl(), CarSharingSetupRepository {

    // Завершение setup

    override suspend fun finishBorrowerSetup(userId: String) =
        apiCall { carSharingApi.finishBorrowerSetup(FinishBorrowerSetupRequest(marketCode = userId)) }

    /**
     * The three ids are passed by position, so their order must match the FinishLenderSetupRequest
     * constructor: userId, then lenderId, then accountId.
     */
    override suspend fun finishLenderSetup(
        userId: String,
        lenderId: String,
        accountId: String
    ) = apiCall { carSharingApi.finishLenderSetup(FinishLenderSetupRequest(userId, lenderId, accountId)) }

    // Статусы и страхование

    override suspend fun getBorrowerStatus(userId: String) =
        apiCall { api.getBorrowerStatus(userId) }

    /**
     * Served by AccountApi.checkRiskCountry, with checkFlag forwarded unchanged.
     */
    override suspend fun getRiskCheckResult(userId: String, checkFlag: Boolean) =
        apiCall { api.checkRiskCountry(userId, checkFlag) }

    /**
     * A null lenderId or flag is passed through to AccountApi as is; this method supplies no
     * default.
     */
    override suspend fun getLenderStatus(userId: String, lenderId: String?, flag: Boolean?) =
        apiCall { api.getLenderStatus(userId, lenderId, flag) }

    override suspend fun getInsuranceInfo(userId: String) =
        apiCall { carSharingApi.getInsuranceInfo(userId) }

    /**
     * Both ids go into one UpdateInsuranceInfoRequest sent to CarSharingSetupApi, whereas
     * getInsuranceInfo takes only the userId.
     */
    override suspend fun updateInsuranceInfo(userId: String, policyId: String) =
        apiCall { carSharingApi.updateInsuranceInfo(UpdateInsuranceInfoRequest(userId, policyId)) }
}
