package usecase

import app.network.ApiResult

/**
 * The lender's payout account (StripeUseCaseImpl): every call is keyed by the market code and
 * returns ApiResult. createAccount carries no payload on success.
 */
interface SessionUseCase {
    suspend fun getStripeDashboardUrl(
        marketCode: String
    ): ApiResult<String>

    suspend fun getWebFlowUrl(
        marketCode: String
    ): ApiResult<String>

    suspend fun createAccount(
        marketCode: String
    ): ApiResult<Unit>
}
