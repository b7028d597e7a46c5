/*
 * Builds an authenticated, cacheable GET that lists the banned users of one channel. The endpoint
 * is resolved once at construction from either the open-channel or the group-channel template, and
 * url() then returns that fixed string. params() supplies the token and page limit on every call,
 * while headers and multi-value params stay empty.
 */
package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

/** Lists the banned users of an open or group channel. */
class BannedUsersRequest(
    channelUrl: String,
    limit: Int,
    token: String,
    isOpenChannel: Boolean
) : GetRequest {

    private val token: String = token
    private val limit: Int = limit
    private val url: String

    init {
        // Example: with isOpenChannel true, the URL-encoded channel URL fills the format
        // placeholder of the open-channel ban template; with false, it fills the group-channel
        // one.
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN.publicUrl(), CommonUtils.urlEncode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN.publicUrl(), CommonUtils.urlEncode(channelUrl))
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
        // A fresh LinkedHashMap per call keeps token ahead of limit in iteration order, and
        // changes to a returned map never reach later calls.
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
