/*
 * Describes an authenticated GET for one message by id, in an open or a group channel, with no
 * body, no query parameters and no requester.
 */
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
    override fun requester(): User? = null
    /**
     * The channel type picks the endpoint. The encoded channel URL and the message id then fill
     * its format slots, in that order.
     */
    private val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl().format(CommonUtils.urlEncode(channelUrl), messageId)
    }
    override val body: HttpBody?
        get() = null
    override val multiValueParams: Map<String, Collection<String>>
        get() = mapOf()
    override fun isCacheable(): Boolean = true
    override fun headers(): Map<String, String> = mapOf()
    override fun requiresAuth(): Boolean = true
    override fun type(): SyncType = SyncType.DEFAULT
    override val params: Map<String, String>?
        get() = null
    override fun isLogged(): Boolean = true
    override fun shouldRefreshSession(): Boolean = true
    /**
     * Unlike the other requests in this package, this one reports sending as not allowed.
     */
    override fun isSendingAllowed(): Boolean = false
    override fun url(): String = url
}
