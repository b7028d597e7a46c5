package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import http.HttpBody
import request.ApiRequest

class MessageByIdRequest(messageId: Long,
                         channelUrl: String,
                         isOpenChannel: Boolean) : ApiRequest {
    /**
     * This request supplies no user, no body and no params, so the lookup rests on the URL alone.
     */
    override val user: User?
        get() = null
    /**
     * The channel URL is URL-encoded before it fills the endpoint template, and the endpoint
     * depends on whether the channel is open.
     */
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    override val body: HttpBody?
        get() = null
    override val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    override val isCacheable: Boolean
        get() = true
    override val headers: Map<String, String>
        get() = mapOf()
    override val requiresSession: Boolean
        get() = true
    override val okHttpType: SyncType
        get() = SyncType.DEFAULT
    override val params: Map<String, String>?
        get() = null
    override val requiresAccessToken: Boolean
        get() = true
    override val isRetryOnFailure: Boolean
        get() = true
    override val isPersistent: Boolean
        get() = false
}
