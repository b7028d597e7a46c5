package chat.openchannel

import api.ApiEndpoint
import encoding.urlEncode
import network.RequestMode
import request.ApiRequest
import app.channel.member.User

class OpenChannelDetailRequest(
    channelUrl: String?,
    private val includeMembers: Boolean
) : ApiRequest {

    override fun isSecure() = true
    override fun user(): User? = null
    /**
     * channelUrl is URL-encoded before it fills the path, and includeMembers selects the endpoint
     * form. Both are fixed at construction.
     */
    override val url: String = ApiEndpoint.OPENCHANNELS_CHANNELURL.url(includeMembers).format(urlEncode(channelUrl))

    /**
     * Auth is required only when members are not included.
     */
    override fun requiresAuth() = !includeMembers
    override fun isRetryable() = true

    override fun collectionParams(): Map<String, Collection<String>> = emptyMap()
    override fun headers(): Map<String, String> = emptyMap()
    override fun requestMode() = RequestMode.DEFAULT
    override val params: Map<String, String>? get() = null
    override fun useQueue() = true
    override fun isDeferred() = false

}
