/*
 * Contract for car-sharing onboarding: lender, borrower and risk-check operations suspend and
 * return ApiResult, while the flag and market-code methods are non-suspending.
 */
package usecase

import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupResponse
import app.profile.BorrowerStatus
import app.profile.LenderStatus
import app.profile.ResultCode
import state.ApiResult

interface CarSharingSetupUseCase {
    /**
     * vin and shouldActivate may be null; the implementation forwards them unchanged to the
     * repository.
     */
    suspend fun getLenderStatus(customerId: String, vin: String?, shouldActivate: Boolean?): ApiResult<LenderStatus>
    suspend fun getFinishBorrowerSetup(customerId: String): ApiResult<FinishBorrowerSetupResponse>
    suspend fun getBorrowerStatus(customerId: String): ApiResult<BorrowerStatus>
    fun setWaitingForIxsafenCheck()
    suspend fun getFinishLenderSetup(customerId: String, vin: String, registrationPlate: String): ApiResult<FinishLenderSetupResponse>
    fun isSharingSettingsComplete(): Boolean
    fun resetSharingSettingsComplete()
    /**
     * forceUpdate is passed straight through to the repository call.
     */
    suspend fun getRiskCheckResult(customerId: String, forceUpdate: Boolean): ApiResult<ResultCode>
    fun setBorrowerMarketCode(marketCode: String)
}
