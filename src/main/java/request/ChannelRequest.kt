package request

import app.channel.member.User
import app.command3.SyncType

/**
 * A request to the chat server's REST API, as the client that sends it reads it: where it goes,
 * whether it needs the session key, its extra headers, which HTTP client carries it, whether the
 * current user must be known, on whose behalf it goes, whether its answer may be cached and
 * whether it is logged.
 */
interface ChannelRequest {
    fun url(): String

    fun requiresAuth(): Boolean

    fun headers(): Map<String, String>

    fun type(): SyncType

    fun isSendingAllowed(): Boolean

    fun requester(): User?

    fun isCacheable(): Boolean

    fun isLogged(): Boolean

    /** Whether the request waits for the socket while it reconnects before it goes out. */
    fun shouldWaitForConnection(): Boolean = false

    /** Whether an expired session key is refreshed and the request sent once more. */
    fun shouldRefreshSession(): Boolean = true
}
