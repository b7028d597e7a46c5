package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.ApiRequest2

/** Lists the muted users of an open or group channel. */
class MutedUsersRequest(
    channelUrl: String,
    limit: Int,
    token: String,
    isOpenChannel: Boolean
) : ApiRequest2 {

    private val token: String = token
    private val limit: Int = limit
    private val url: String

    /**
     * Open and group channels use different mute endpoints; the URL is built once here, with the
     * channel URL encoded first.
     */
    init {
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE.publicUrl(), CommonUtils.urlEncode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE.publicUrl(), CommonUtils.urlEncode(channelUrl))
        }
    }

    /**
     * No list parameters; every value goes through getParams.
     */
    override fun multiParams() = emptyMap<String, Collection<String>>()

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun httpHeaders() = emptyMap<String, String>()

    override fun isRetryable(): Boolean {
        return true
    }

    override fun syncType(): SyncType {
        return SyncType.DEFAULT
    }

    /**
     * limit is sent as decimal text, e.g. 50 becomes "50", and token is sent as given, in that
     * order.
     */
    override fun getParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["token"] = token
        params["limit"] = limit.toString()
        return params
    }

    override fun chatSendUser(): User? {
        return null
    }

    override fun isAsync(): Boolean {
        return true
    }

    override fun isJsonBody(): Boolean {
        return true
    }

    override fun getUrl(): String {
        return url
    }

    override fun isMultipart(): Boolean {
        return false
    }
}
