package app.command3

import com.sendbird.android.shadow.com.google.gson.JsonObject
import request.ChannelRequest

/**
 * Sealed, so every implementation must be in this module and package.
 */
sealed interface ApiClient {
    /**
     * Sets new sessionKey
     */
    fun setSessionKey(
        sessionKey: String
    )

    /**
     * Sets the host that requests go to (the app's API host, or the one a connect names).
     */
    fun setBaseUrl(baseUrl: String)

    /**
     * Sends a request.
     *
     * @throws SendbirdException if any error happens while communicating with the server or if an
     * error occurred from the server.
     */
    fun send(request: ChannelRequest, sessionKey: String?): JsonObject

    /**
     * Cancels all the requests which are currently working.
     */
    fun cancelAll()

    /**
     * Evict all connections.
     */
    fun evictConnections()

    /**
     * Lets requests go on once the app is active again; the HTTP clients hold nothing back
     * while it is not, so there is nothing to restart.
     */
    fun resume() {}
}
