package channelcommand

import api.ApiEndpoint
import app.http.HttpBody
import app.request.ApiRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

/**
 * The user id is placed in the URL path, and requestBody returns null.
 */
internal class BanUserCommand(
    channelUrl: String,
    userId: String?,
    isOpenChannel: Boolean
) : ApiRequest {
    override val url =
        if (isOpenChannel) {
            // Both the channel URL and the user id are encoded before formatting. Open and group
            // channels differ only in the endpoint.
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

    override fun syncType(): SyncType = SyncType.DEFAULT

    override fun currentUser(): User? = null

    override fun isAckRequired(): Boolean = true

    override fun isSessionKeyRequired(): Boolean = true

    override fun customHeaders(): Map<String, String> = emptyMap()

    override fun autoRefreshSession(): Boolean = true

    override fun logEnabled(): Boolean = true

    override fun isCurrentUserRequired(): Boolean = false

    /**
     * No body is sent. The target is fully given by the URL.
     */
    override fun requestBody(): HttpBody? = null

    override fun listParams(): Map<String, Collection<String>> = emptyMap()
}
