/*
 * Authenticates userId as a Callable on the caller's worker thread. It first clears any stored API
 * host and points the shared API client at apiHost, or at the app's default URL when apiHost is
 * null. It then branches on the signed-in user. With nobody signed in, it authenticates the feed.
 * With the same user, it reports success at once when already logged in and otherwise
 * authenticates the feed. With a different user, it logs out and re-authenticates only inside a
 * feed session, and otherwise reports an error to the handler.
 */
package app.channel.state

import app.channel.broadcast.UserResultHandler
import app.log.Logger2
import app.workflow.AppPrefsHelper
import chat.init.ChatClient
import connection.DisconnectReason
import error.ChatException
import java.util.concurrent.Callable
import urls.ApiUrls

internal class AuthenticateTask(
    private val main: ChatMain,
    private val apiHost: String?,
    private val userId: String,
    private val accessToken: String?,
    private val handler: UserResultHandler?
) :
    Callable<Unit> {

    override fun call() {
        val sessionProvider = main.sessionProvider
        Logger2.dev("++ current user=" + ChatClient.getCurrentUser())
        val preferences = AppPrefsHelper.preferences
        // The saved host is removed so the base URL comes only from apiHost or the app id on the
        // next lines.
        if (preferences != null && preferences.contains("KEY_CURRENT_API_HOST")) {
            preferences.edit().remove("KEY_CURRENT_API_HOST").apply()
        }
        val apiClient = main.apiClient.value
        val context = main.state
        apiClient.setBaseUrl(apiHost ?: ApiUrls.baseUrl(context.initParams.appId))
        val currentUser = ChatClient.getCurrentUser()
        if (currentUser == null) {
            // Saved data is cleared only while connected and when the cached user is missing or
            // has another id, so one user's data is not carried into a different user's feed
            // session.
            if (context.isConnected()) {
                val cachedUser = main.authenticator.loadCachedUser()
                if (cachedUser == null || cachedUser.userId != userId) {
                    Logger2.dev("Had different user cache saved. clearing data")
                    main.handleLogout()
                }
            }
            main.authenticateFeed(handler, userId, accessToken, apiHost)
            return
        }

        if (currentUser.userId == userId) {
            if (main.isLoggedIn()) {
                Logger2.dev("++ already authenticated with chat, so skip feed authentication")
                handler?.onResult(currentUser, null)
                return
            }
            main.authenticateFeed(handler, userId, accessToken, apiHost)
        } else {
            try {
                Logger2.dev("++ isFeedSession=" + sessionProvider.isFeedSession())
                if (!sessionProvider.isFeedSession()) {
                    throw ChatException("already logged in as a different user. Call disconnect() first.", 800220)
                }
                main.logout(DisconnectReason.NORMAL)
                main.authenticateFeed(handler, userId, accessToken, apiHost)
            } catch (e: Exception) {
                val isChatException = e is ChatException
                Logger2.dev(if (isChatException) e.toString() else "unexpected exception while authenticate: $e")
                // Any other exception is wrapped in a ChatException with code 0, so the handler
                // receives a ChatException on every failure path here.
                handler?.onResult(currentUser, if (e is ChatException) e else ChatException(0, e))
            }
        }
    }
}
