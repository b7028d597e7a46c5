package channelcommand

import api.ApiEndpoint
import app.request.ApiRequest2
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

/**
 * The user id is in the URL path, so no body is built.
 */
internal class MuteUserCommand(
    private val user: User?,
    channelUrl: String,
    isOpenChannel: Boolean
) : ApiRequest2 {
    override val url =
        (
            (
                if (isOpenChannel) {
                    ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
                } else {
                    ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
                }
            ).format(CommonUtils.urlEncode(channelUrl), CommonUtils.urlEncode(user?.userId))
        )
    override val params: Map<String, String>? = null

    override fun syncType(): SyncType = SyncType.DEFAULT

    /**
     * Unlike the other commands, this one returns its user and requires a current user.
     */
    override fun currentUser(): User? = user

    override fun isAckRequired(): Boolean = true

    override fun isSessionKeyRequired(): Boolean = true

    override fun customHeaders(): Map<String, String> = emptyMap()

    override fun autoRefreshSession(): Boolean = true

    override fun logEnabled(): Boolean = true

    override fun isCurrentUserRequired(): Boolean = true

    override fun listParams(): Map<String, Collection<String>> = emptyMap()
}
