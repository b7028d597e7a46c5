package session

import app.channel.member.User
import app.notification.PushTokenStore
import chat.PushResultHandler
import error.SendbirdException
import push.PushProvider
import push.SendResult
import util.executor.ApiResult
import java.util.concurrent.Callable

/**
 * Registers [token] for [user] with the chat server and tells [handler] how it went: SUCCESS when
 * the server took it (the store then holds it as registered and no longer pending), ERROR with the
 * server's or the transport's error otherwise.
 */
internal class RegisterPushTokenTask(
    private val tokenStore: PushTokenStore,
    private val provider: PushProvider,
    private val token: String,
    private val handler: PushResultHandler,
    private val user: User,
) : Callable<Unit> {
    override fun call() {
        val result = try {
            tokenStore.requestQueue.sendRequestWithId(PushTokenRegisterRequest(provider, token, user))?.get()
        } catch (e: Exception) {
            ApiResult.Failure(SendbirdException(0, e))
        }
        when (result) {
            is ApiResult.Success -> {
                tokenStore.registeredToken = token
                tokenStore.pendingToken = null
                handler.onResult(SendResult.SUCCESS, null)
            }
            is ApiResult.Failure -> handler.onResult(SendResult.ERROR, result.error)
            else -> handler.onResult(SendResult.ERROR, SendbirdException("No answer to the push token registration.", 800120))
        }
    }
}
