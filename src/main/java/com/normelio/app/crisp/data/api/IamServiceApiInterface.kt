/*
 * Declares the session calls: validation posts a JSON body, invalidation is a bodyless GET
 * returning a Boolean; relative paths resolve against the IAM base URL.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.api.dto.ValidateSessionRequest
import com.normelio.app.crisp.data.api.dto.ValidateSessionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IamServiceApiInterface {

    @POST("validate-session")
    suspend fun validateSession(@Body body: ValidateSessionRequest): Response<ValidateSessionResponse>

    @GET("invalidate-session")
    suspend fun invalidateSession(): Response<Boolean>
}
