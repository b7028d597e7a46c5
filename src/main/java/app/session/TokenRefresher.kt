package app.session

import app.channel.state.ChatContext
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import executor.NamedExecutors
import request.SessionCreateRequest
import service.ServiceType
import session.callback.SessionCallbacks
import util.executor.ApiResult
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Gets the user a new session key when the server says the current one expired: the access token
 * the user connected with goes to the session-key endpoint; without one, the app is asked for a
 * new token. Refreshes run one at a time; one asked for before the last refresh ended is answered
 * by it.
 */
internal class TokenRefresher(
    private val context: ChatContext,
    @Volatile private var authToken: String?,
    private val callbacks: SessionCallbacks,
) {
    /** The app's answer when it is asked for a new access token. */
    interface Callback {
        fun onSuccess(authToken: String?)

        fun onFail()
    }

    private val executor = NamedExecutors.newSingleThreadExecutor("sm-tr")
    private var refreshedAt = 0L

    /** Refreshes the key for the error [updateRequest] that a request made at [time] got. */
    fun extend(updateRequest: Int, time: Long): Future<RefreshResult> = executor.submit(Callable {
        val result = refresh(updateRequest, time)
        callbacks.onUpdateSessionTaskFinished(result)
        result
    })

    fun stop(interrupt: Boolean) {
        if (interrupt) executor.shutdownNow() else executor.shutdown()
    }

    private fun refresh(errorCode: Int, requestedAt: Long): RefreshResult {
        Logger2.debug("TokenRefresher.refresh($errorCode)")
        if (requestedAt < refreshedAt) return SessionRefreshed(false)
        val user = context.currentUser
            ?: return SessionRefreshError(SendbirdException("No connected user to refresh the session of.", 800101))
        val token = authToken ?: requestNewToken()
            ?: return SessionRevoked(SendbirdException("No access token to get a new session key with.", 400310))
        val request = SessionCreateRequest(context.initParams.appId, token, listOf(ServiceType.Chat, ServiceType.Feed), true, user)
        return when (val result = context.requestQueue.executeRequest(request)) {
            is ApiResult.Success -> {
                val info = (result.value as? JsonObject)?.let { SessionKeyInfo.fromJson(it) }
                    ?: return SessionRefreshError(SendbirdException("The new session key could not be read.", 800130))
                callbacks.bindSession(info)
                refreshedAt = System.currentTimeMillis()
                SessionRefreshed(true)
            }
            is ApiResult.Failure -> {
                val e = result.exception
                // A token the server refuses is not sent again.
                if (SendbirdException.ErrorCodes.isAuthError(e.errorCode)) {
                    authToken = null
                    SessionRevoked(e)
                } else {
                    SessionRefreshError(e)
                }
            }
        }
    }

    /** Asks the app for a new access token and waits a while for it; null when none came. */
    private fun requestNewToken(): String? {
        val latch = CountDownLatch(1)
        var token: String? = null
        callbacks.createNewToken(object : Callback {
            override fun onSuccess(authToken: String?) {
                token = authToken
                latch.countDown()
            }

            override fun onFail() {
                latch.countDown()
            }
        })
        latch.await(TOKEN_WAIT_SECONDS, TimeUnit.SECONDS)
        return token?.takeIf { it.isNotEmpty() }?.also { authToken = it }
    }

    private companion object {
        const val TOKEN_WAIT_SECONDS = 10L
    }
}
