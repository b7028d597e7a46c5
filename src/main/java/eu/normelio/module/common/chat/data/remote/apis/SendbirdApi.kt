package eu.normelio.module.common.chat.data.remote.apis

import cz.o_2
import eu.normelio.module.common.chat.data.remote.models.CreateUserSessionTokenResponse

/**
 * Every path here is resolved against the base URL that ChatModule passes to Retrofit.
 */
interface SendbirdApi {
    @o_2("/users/token")
    suspend fun createUserSessionToken(): CreateUserSessionTokenResponse
}
