/*
 * Declares one suspend Retrofit call that POSTs to /users/token and parses the session-token
 * reply.
 */
package eu.normelio.module.common.chat.data.remote.apis

import retrofit2.http.POST
import eu.normelio.module.common.chat.data.remote.models.CreateUserSessionTokenResponse

interface SendbirdApi {
    @POST("/users/token")
    suspend fun createUserSessionToken(): CreateUserSessionTokenResponse
}
