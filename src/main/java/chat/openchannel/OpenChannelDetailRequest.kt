/*
 * Describes a GET for a single open channel, addressed by its encoded channel URL, with no query
 * parameters or extra headers.
 */
package chat.openchannel

import api.ApiEndpoint
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest
import app.channel.member.User

class OpenChannelDetailRequest(
    channelUrl: String?,
    private val includeMembers: Boolean
) : GetRequest {

    override fun isSendingAllowed() = true
    override fun requester(): User? = null
    /**
     * includeMembers chooses the endpoint form, and format then substitutes the encoded channelUrl
     * into it.
     */
    private val url: String = ApiEndpoint.OPENCHANNELS_CHANNELURL.url(includeMembers).format(CommonUtils.urlEncode(channelUrl))
    override fun url() = url

    /**
     * When includeMembers is true, the request is marked as not needing auth; when it is false,
     * auth is required.
     */
    override fun requiresAuth() = !includeMembers
    override fun isCacheable() = true

    override fun multiValueParams(): Map<String, Collection<String>> = emptyMap()
    override fun headers(): Map<String, String> = emptyMap()
    override fun type() = SyncType.DEFAULT
    override fun params(): Map<String, String> = emptyMap()
    fun useQueue() = true
    override fun isLogged() = false

}
