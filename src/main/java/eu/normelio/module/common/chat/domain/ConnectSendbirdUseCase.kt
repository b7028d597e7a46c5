/*
 * Connects the chat client with a fresh session token, then registers the device's Firebase push
 * token. Registration runs only inside connect's success callback, and only after the Firebase
 * token lookup succeeds.
 */
package eu.normelio.module.common.chat.domain

import com.google.firebase.messaging.FirebaseMessaging
import eu.normelio.module.common.chat.ChatManager
import eu.normelio.module.common.chat.data.repository.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn

class ConnectSendbirdUseCase(
    private val chatManager: ChatManager,
    private val chatRepository: ChatRepository,
    private val firebaseMessaging: FirebaseMessaging,
) {

    suspend fun execute(
        appId: String,
        userId: String,
        nickname: String,
        profileUrl: String,
    ) {
        // flowOn moves only the upstream request to IO. filter drops empty tokens and catch
        // swallows upstream errors, so any failure ends execute without connecting.
        chatRepository.createSendBirdSessionToken()
            .flowOn(Dispatchers.IO)
            .filter { it.token.isNotEmpty() }
            .catch { }
            .collect {
                chatManager.connect(
                    appId = appId,
                    accessToken = it.token,
                    userId = userId,
                    nickname = nickname,
                    profileUrl = profileUrl,
                    successCallback = {
                        firebaseMessaging.token.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // Reached only when the Firebase task succeeded, so a failed
                                // lookup skips registration silently.
                                chatManager.registerPushToken(task.result)
                            }
                        }
                    }
                )
            }
    }
}
