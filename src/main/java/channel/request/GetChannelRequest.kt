/*
 * Describes a GET for one group channel by its URL and asks the server to include members, read
 * receipts and delivery receipts. The caller chooses the public or non-public form of the
 * endpoint, and the same flag decides whether the request carries authentication. The channel URL
 * is encoded and formatted into the endpoint template once, at construction.
 */
package channel.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

class GetChannelRequest(
    channelUrl: String,
    isPublicUrl: Boolean): GetRequest {

    // the public endpoint is requested without authentication
    private val requiresAuth: Boolean = !isPublicUrl

    private val urlWithParams: String =
            ApiEndpoint.GROUPCHANNELS_CHANNELURL.url(isPublicUrl).format(CommonUtils.urlEncode(channelUrl))

    /**
     * A new LinkedHashMap is built on each call, which keeps the three query flags in insertion
     * order.
     */
    override fun params(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["member"] = "true"
        params["show_read_receipt"] = "true"
        params["show_delivery_receipt"] = "true"
        return params
    }

    override fun multiValueParams(): Map<String, Collection<String>> {
        return emptyMap()
    }

    override fun url(): String {
        return this.urlWithParams
    }

    override fun requiresAuth(): Boolean {
        return this.requiresAuth
    }

    override fun headers(): Map<String, String> {
        return emptyMap()
    }

    override fun type(): SyncType {
    return SyncType.DEFAULT
}

    override fun isSendingAllowed(): Boolean {
        return true
    }

    override fun requester(): User? {
        return null
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isLogged(): Boolean {
        return false
    }
}
