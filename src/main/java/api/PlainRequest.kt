package api

import api.request.ApiRequest2
import app.channel.member.User
import app.command3.SyncType

/**
 * Request with an empty URL and no headers, params or user. Only the HTTP method varies. It is
 * retryable, needs auth and is never cached.
 */
class PlainRequest(val okHttpType: SyncType) : ApiRequest2 {
    override fun getUrl(): String = ""

    override fun getHeaders(): Map<String, Collection<String>> = emptyMap()

    override fun isRetryable(): Boolean = true

    override fun getQueryParams(): Map<String, String> = emptyMap()

    override fun isAuthRequired(): Boolean = true

    override fun getHttpMethod(): SyncType = okHttpType

    override fun getParams(): Map<String, String>? = null

    override fun getUser(): User? = null

    override fun requiresLogin(): Boolean = true

    override fun isJsonRequest(): Boolean = true

    override fun isCacheable(): Boolean = false
}
