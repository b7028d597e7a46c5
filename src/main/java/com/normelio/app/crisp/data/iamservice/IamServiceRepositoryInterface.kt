/*
 * Contract for ending and checking the app session against the IAM service API, with app storage
 * exposed so an implementation can fill in request data.
 */
package com.normelio.app.crisp.data.iamservice

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.IRepositoryFlavour
import com.normelio.app.crisp.data.api.IamServiceApiDataSource
import com.normelio.app.crisp.data.api.dto.ValidateSessionResponse
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository

interface IamServiceRepositoryInterface: IRepositoryFlavour {
    val iamServiceApi: IamServiceApiDataSource
    val appStorageRepository: IAppStorageRepository

    suspend fun invalidateSession(): ApiResult<Boolean>
    /**
     * isLogin is passed on in the service request; the wrapped response may be null.
     */
    suspend fun validateSession(isLogin: Boolean): ApiResult<ValidateSessionResponse?>
}
