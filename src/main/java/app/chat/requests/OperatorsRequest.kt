/*
 * Builds an authenticated, cacheable GET for the operators of an open or group channel. Unlike its
 * sibling requests, it accepts a nullable token. The endpoint is fixed at construction from the
 * chosen template and the encoded channel URL. params() rebuilds the token and limit map on each
 * call, and headers and multi-value params are empty.
 */
package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

/** Lists the operators of an open or group channel. */
class OperatorsRequest(
    channelUrl: String,
    limit: Int,
    token: String?,
    isOpenChannel: Boolean
) : GetRequest {

    private val token: String? = token
    private val limit: Int = limit
    private val url: String

    init {
        // The choice is made once, so the flag cannot be changed for an existing request; a new
        // instance is needed for the other channel kind.
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl(), CommonUtils.urlEncode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(), CommonUtils.urlEncode(channelUrl))
        }
    }

    override fun multiValueParams() = emptyMap<String, Collection<String>>()

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun headers() = emptyMap<String, String>()

    override fun shouldRefreshSession(): Boolean {
        return true
    }

    override fun type(): SyncType {
        return SyncType.DEFAULT
    }

    override fun params(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // A null token is sent as an empty string, so the returned map never holds a null value
        // and the token key is always present.
        params["token"] = token ?: ""
        params["limit"] = limit.toString()
        return params
    }

    override fun requester(): User? {
        return null
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isLogged(): Boolean {
        return true
    }

    override fun url(): String {
        return url
    }

    override fun isSendingAllowed(): Boolean {
        return false
    }
}
