package app.chat.requests

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.ApiRequest2

/** Lists the operators of an open or group channel. */
class OperatorsRequest(
    channelUrl: String,
    limit: Int,
    token: String?,
    isOpenChannel: Boolean
) : ApiRequest2 {

    /**
     * Unlike the ban, mute and participant requests, token is nullable here.
     */
    private val token: String? = token
    private val limit: Int = limit
    private val url: String

    init {
        // isOpenChannel selects the open or group operators endpoint; the encoded channel URL
        // fills the pattern.
        url = if (isOpenChannel) {
            String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_OPERATORS.publicUrl(), CommonUtils.urlEncode(channelUrl))
        } else {
            String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_OPERATORS.publicUrl(), CommonUtils.urlEncode(channelUrl))
        }
    }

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

    override fun getParams(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        // A null token is sent as an empty string rather than left out, so the token key is always
        // present.
        params["token"] = token ?: ""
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
