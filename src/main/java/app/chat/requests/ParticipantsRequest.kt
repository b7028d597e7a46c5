/*
 * Builds an authenticated, cacheable GET for the participants of an open channel. It has only the
 * open-channel endpoint, so it takes no channel-kind flag. Its constructor order puts limit first,
 * unlike the other channel requests, so positional callers must follow that order.
 */
package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

/** Lists the participants of an open channel. */
class ParticipantsRequest(
    limit: Int,
    channelUrl: String,
    token: String
) : GetRequest {

    private val token: String = token
    private val limit: Int = limit
    private val url: String

    init {
        // The endpoint is filled once with the encoded channel URL, and url() returns this string
        // for the lifetime of the request.
        url = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_PARTICIPANTS.publicUrl(), CommonUtils.urlEncode(channelUrl))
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
        // The map is rebuilt per call in insertion order: token first, then limit.
        val params = LinkedHashMap<String, String>()
        params["token"] = token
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
