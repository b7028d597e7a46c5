/*
 * Runs one connect request as a Callable. It drops the stored API host, sets the shared client's
 * base URL, and then picks a path from the main object's connection manager. With no manager, it
 * may clear stale data, then creates a manager for userId, stores it and hands it the connection
 * data. With the same user, it hands the existing manager new connection data. With a different
 * user, it submits a DeferredAction carrying DisconnectReason.NORMAL and a LoginHandler to the
 * manager's event executor. The LoginHandler then replaces the manager with one for userId.
 */
package app.channel.state

import app.channel.broadcast.UserCallback
import app.log.Logger2
import app.util2.AppUtils
import app.workflow.AppPrefsHelper
import channel.cache.DeferredAction
import connection.DisconnectReason
import java.util.concurrent.Callable
import urls.ApiUrls

internal class ConnectTask(
    private val main: ChatMain,
    private val apiHost: String?,
    private val connectId: String,
    private val userId: String,
    private val accessToken: String?,
    private val wsHost: String?,
    private val handler: UserCallback?
) : Callable<Unit> {

    override fun call() {
        val preferences = AppPrefsHelper.preferences
        if (preferences != null && preferences.contains("KEY_CURRENT_API_HOST")) {
            preferences.edit().remove("KEY_CURRENT_API_HOST").apply()
        }
        val apiClient = main.apiClient.value
        apiClient.setBaseUrl(apiHost ?: ApiUrls.baseUrl(main.state.initParams.appId))

        val handlerManager = main.connectionManager
        Logger2.dev("[$connectId] SendbirdChatMain connect with $userId")

        if (handlerManager == null) {
            Logger2.dev("[$connectId] No connected user")
            checkToClearDataOnDemand(userId, connectId)
            main.createConnectionManager(userId)
                .also { main.connectionManager = it }
                .setConnectionData(accessToken, wsHost, connectId, ConnectCallback(main, apiHost, connectId, handler))
            return
        }

        val connectedUserId = handlerManager.userId
        if (connectedUserId == userId) {
            Logger2.dev("[$connectId] Connect with same user $userId")
            handlerManager.setConnectionData(
                accessToken,
                wsHost,
                connectId,
                ConnectCallbackSimple(main, apiHost, connectId, handler)
            )
        } else if (connectedUserId != userId) {
            Logger2.dev("[$connectId] Connect with different user $connectedUserId, $userId")
            val loginHandler =
                LoginHandler(handlerManager, main, userId, accessToken, wsHost, connectId, apiHost, handler)
            val action = DeferredAction(1, handlerManager, DisconnectReason.NORMAL, loginHandler)
            // get() blocks this task until the deferred action has run. When submitIfActive
            // returns null, nothing is waited on and the task returns at once.
            AppUtils.submitIfActive(handlerManager.eventExecutor, action)?.get()
        }
    }

    /**
     * handleLogout runs only while connected and when the cached user is absent or differs from
     * userId. For example, cached user "a" with userId "b" clears the data, while "b" with "b"
     * keeps it.
     */
    private fun checkToClearDataOnDemand(userId: String, connectId: String) {
        if (main.state.isConnected()) {
            val cachedUser = main.authenticator.loadCachedUser()
            if (cachedUser == null || cachedUser.userId != userId) {
                Logger2.dev("[$connectId] Had different user cache saved. clearing data")
                main.handleLogout()
            }
        }
    }
}
