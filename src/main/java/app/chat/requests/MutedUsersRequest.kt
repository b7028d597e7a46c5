/*
 * Builds an authenticated, cacheable GET for the muted users of one channel. It has the same shape
 * as the banned-users request and differs only in the mute endpoint templates. The open or group
 * template is picked and filled once in init. The token and limit are then sent as query
 * parameters on each params() call.
 */
package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

/** Lists the muted users of an open or group channel. */
class MutedUsersRequest(
    channelUrl: String,
    limit: Int,
    token: String,
    isOpenChannel: Boolean
) : GetRequest {

    private val token: String = token
    private val limit: Int = limit
    private val url: String

    init {
        // The channel URL is encoded before substitution, so reserved characters in it cannot
        // split the path the template produces.
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(), CommonUtils.urlEncode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(), CommonUtils.urlEncode(channelUrl))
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
        // Limit is sent as its decimal string, so 0 or a negative value reaches the server
        // unchanged, with no clamping here.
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
