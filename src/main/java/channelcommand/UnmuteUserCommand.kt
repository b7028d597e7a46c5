/*
 * Provides the request data for lifting one user's mute in an open or a group channel. The
 * endpoint is picked once, at construction, and the encoded channel URL and user id fill it, while
 * params, body and requester stay null.
 */
package channelcommand

import api.ApiEndpoint
import http.HttpBody
import request.ApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

/**
 * Lifts the mute of a channel's user: a DELETE of the user's mute, whose id is in the URL path;
 * no body is sent.
 */
internal class UnmuteUserCommand(
    channelUrl: String,
    userId: String?,
    isOpenChannel: Boolean
) : ApiRequest {
    /**
     * Open and group channels use different endpoints with the same placeholders, filled channel
     * URL first and user id second, each percent-encoded.
     */
    val url =
        (
            if (isOpenChannel) {
                ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
            } else {
                ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
            }
        ).format(CommonUtils.urlEncode(channelUrl), CommonUtils.urlEncode(userId))

    override val params: Map<String, String>? = null

    override fun url(): String = url

    override fun type(): SyncType = SyncType.DEFAULT

    /**
     * Unlike PushTriggerOptionRequest, no requesting user is attached to this request.
     */
    override fun requester(): User? = null

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true

    override fun isSendingAllowed(): Boolean = true

    override val body: HttpBody? = null

    override val multiValueParams: Map<String, Collection<String>> = emptyMap()
}
