/*
 * Ends and checks the user's session through the IAM service API. Each call goes through
 * ApiResult.processTimeoutResult and is then mapped into an ApiResult, with log texts for success
 * and failure. The mappers only log the response and pass it through unchanged. Session validation
 * takes the device id from app storage when the call is made.
 */
package com.normelio.app.crisp.data.iamservice.impl

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.api.IamServiceApiDataSource
import com.normelio.app.crisp.data.api.dto.ValidateSessionRequest
import com.normelio.app.crisp.data.api.dto.ValidateSessionResponse
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.iamservice.IamServiceRepositoryInterface
import logging.Logger

/**
 * Takes the concrete AppStorageRepository, which narrows the interface's IAppStorageRepository
 * property type.
 */
class IamServiceRepository(
    override var hasMockedDataSource: Boolean,
    override val iamServiceApi: IamServiceApiDataSource,
    override val appStorageRepository: AppStorageRepository,
) : IamServiceRepositoryInterface {

    override fun setRollingMockedStatesFlag(toRoll: Boolean) = Unit

    override suspend fun invalidateSession(): ApiResult<Boolean>{
        return ApiResult.processTimeoutResult { iamServiceApi.services.invalidateSession() }
            .map(
                successLog = "Session invalidated successfully.",
                "",
                errorLog = "Session invalidation failed.",
                mapper = { response ->
                    Logger.log("Invalidate session response: $response")
                    response
                }
            )
    }

    override suspend fun validateSession(isLogin: Boolean): ApiResult<ValidateSessionResponse?> {
        return ApiResult.processTimeoutResult {
            iamServiceApi.services.validateSession(
                ValidateSessionRequest(
                    deviceUuid = appStorageRepository.deviceUuid,
                    isLogin = isLogin
                )
            )
        }.map(
            successLog = "Session validated successfully.",
            "validate session is NULL",
            errorLog = "Session validation failed.",
            mapper = { response ->
                Logger.log("Validate session response: ${response?.valid}")
                response
            }
        )
    }
}
