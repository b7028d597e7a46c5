/*
 * Describes an authenticated ban request for one user, choosing the open or group channel endpoint
 * by isOpenChannel. The URL is built once at construction; params, body and requester are null and
 * the remaining overrides return fixed values.
 */
package channelcommand

import api.ApiEndpoint
import http.HttpBody
import request.ApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

internal class BanUserCommand(
    channelUrl: String,
    userId: String?,
    isOpenChannel: Boolean
) : ApiRequest {
    /**
     * Both pieces are URL-encoded before format fills the endpoint template, so a slash or space
     * in a channel url stays within its path segment.
     */
    val url =
        if (isOpenChannel) {
            ApiEndpoint.OPENCHANNELS_CHANNELURL_BAN_USERID.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
                CommonUtils.urlEncode(userId),
            )
        } else {
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_BAN_USERID.publicUrl().format(
                CommonUtils.urlEncode(channelUrl),
                CommonUtils.urlEncode(userId),
            )
        }
    override val params: Map<String, String>? = null

    override fun url(): String = url

    override fun type(): SyncType = SyncType.DEFAULT

    override fun requester(): User? = null

    /**
     * Not an override, so it is reachable only through this class's own type.
     */
    fun isAckRequired(): Boolean = true

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true

    override fun isSendingAllowed(): Boolean = false

    override val body: HttpBody? = null

    override val multiValueParams: Map<String, Collection<String>> = emptyMap()
}
