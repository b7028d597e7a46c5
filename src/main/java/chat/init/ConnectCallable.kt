/*
 * Starts a connection for a user once init has finished. If init has not finished,
 * NotReadyErrorCallback is dispatched to the UserCallback and nothing is submitted. Otherwise a
 * ConnectTask is queued on the main chat object's request sender, together with an
 * InitResultHandler of type 0 that relays the outcome and connectId to the same callback.
 */
package chat.init

import app.channel.broadcast.UserCallback
import app.channel.state.ConnectTask
import app.log.Logger2
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable

internal class ConnectCallable(
    private val handler: UserCallback,
    private val userId: String,
    private val authToken: String?,
    private val connectId: String,
) : Callable<Any?> {
    /**
     * Both fields stay null, so ConnectTask always receives null for its access token and session
     * key.
     */
    private val sessionKey: String? = null
    private val accessToken: String? = null

    override fun call() {
        if (!ConnectionHelper.isInitialized()) {
            Logger2.warn(
                "SendbirdChat is not ready yet..(SendbirdChat.init() called=" + ConnectionHelper.isInitCalled()
                    .toString() + ", db setup complete (if use local caching)=" + ConnectionHelper.dbSetupComplete + ".)"
            )
            ResponseDispatcher.dispatch(
                NotReadyErrorCallback,
                handler
            )
            return
        }
        val chatSender = ConnectionHelper.getChatMain(true)
        val result = InitResultHandler(
            0,
            handler,
            connectId
        )
        // Holding the chatSender lock serializes this submission with any other block that
        // synchronizes on the same object.
        synchronized(chatSender) {
            chatSender.requestSender.submitIfAlive(
                ConnectTask(
                    chatSender,
                    accessToken,
                    connectId,
                    userId,
                    authToken,
                    sessionKey,
                    result
                )::call
            )
        }
    }
}
