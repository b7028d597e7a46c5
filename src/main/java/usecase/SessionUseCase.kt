package usecase

import app.network.ApiResult

/**
 * Every call is keyed by userId and returns ApiResult. resetSession carries no payload on success.
 */
interface SessionUseCase {
    suspend fun fetchSessionToken(
        userId: String
    ): ApiResult<String>

    suspend fun fetchApplicantId(
        userId: String
    ): ApiResult<String>

    suspend fun resetSession(
        userId: String
    ): ApiResult<Unit>
}
