/*
 * Declares the car-sharing onboarding operations as suspend functions, each giving its outcome as
 * an ApiResult. Callers branch over ApiResult's success, error, loading and idle states instead of
 * reading raw responses.
 */
package app.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetBorrowerStatusResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetInsuranceInfoResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetLenderStatusResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.UpdateInsuranceInfoResponse

/**
 * Car-sharing onboarding on the server: finishing the borrower and lender setups, their statuses,
 * the risk check and the lender's insurance policy.
 */
interface CarSharingSetupRepository {
    suspend fun finishBorrowerSetup(userId: String): ApiResult<FinishBorrowerSetupResponse>

    /**
     * Unlike finishing the borrower setup, this takes the lender and account ids besides the user
     * id.
     */
    suspend fun finishLenderSetup(
        userId: String,
        lenderId: String,
        accountId: String
    ): ApiResult<FinishLenderSetupResponse>

    suspend fun getBorrowerStatus(userId: String): ApiResult<GetBorrowerStatusResponse>

    /**
     * Unlike the other calls, its success payload is a plain String rather than a response model.
     */
    suspend fun getRiskCheckResult(userId: String, checkFlag: Boolean): ApiResult<String>

    /**
     * lenderId and flag are nullable here, while every id of the finish calls is required.
     */
    suspend fun getLenderStatus(userId: String, lenderId: String?, flag: Boolean?): ApiResult<GetLenderStatusResponse>

    suspend fun getInsuranceInfo(userId: String): ApiResult<GetInsuranceInfoResponse>

    /**
     * Sets the policy id on the user's insurance info.
     */
    suspend fun updateInsuranceInfo(userId: String, policyId: String): ApiResult<UpdateInsuranceInfoResponse>
}
