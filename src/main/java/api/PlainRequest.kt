/*
 * A GET request with fixed answers: empty URL, headers and parameters, auth required, sending
 * allowed, not cached and not logged. Only the SyncType given to the constructor varies.
 */
package api

import request.GetRequest
import app.channel.member.User
import app.command3.SyncType

class PlainRequest(val okHttpType: SyncType) : GetRequest {
    override fun url(): String = ""

    override fun headers(): Map<String, String> = emptyMap()

    fun isRetryable(): Boolean = true

    override fun params(): Map<String, String> = emptyMap()

    override fun multiValueParams(): Map<String, Collection<String>> = emptyMap()

    override fun requiresAuth(): Boolean = true

    override fun type(): SyncType = okHttpType

    /**
     * Returns null, while params() returns an empty map.
     */
    fun getParams(): Map<String, String>? = null

    override fun requester(): User? = null

    override fun isSendingAllowed(): Boolean = true

    fun isJsonRequest(): Boolean = true

    override fun isCacheable(): Boolean = false

    override fun isLogged(): Boolean = false
}
