/*
 * Exposes the session-token request as a Flow built by emitFlowable, so callers such as
 * ConnectSendbirdUseCase can chain operators and pick the dispatcher.
 */
package eu.normelio.module.common.chat.data.repository

import eu.normelio.module.common.chat.data.remote.apis.SendbirdApi
import eu.normelio.module.common.chat.data.remote.models.CreateUserSessionTokenResponse
import eu.normelio.module.core.network.extensions.emitFlowable
import kotlinx.coroutines.flow.Flow

class ChatRepository(
    private val sendbirdApi: SendbirdApi,
) {
    fun createSendBirdSessionToken(): Flow<CreateUserSessionTokenResponse> = emitFlowable {
        sendbirdApi.createUserSessionToken()
    }
}
