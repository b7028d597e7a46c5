/*
 * Describes a GET on the mute endpoint for one user in an open or group channel. Unlike the other
 * commands here, it reports the given user as requester and allows sending.
 */
package channelcommand

import api.ApiEndpoint
import request.GetRequest
import app.command3.SyncType
import app.channel.member.User
import app.workflow.CommonUtils

internal class MuteUserCommand(
    private val user: User?,
    channelUrl: String,
    isOpenChannel: Boolean
) : GetRequest {
    /**
     * The user id is read once at construction; a null user passes a null id to urlEncode.
     */
    val url =
        (
            (
                if (isOpenChannel) {
                    ApiEndpoint.OPENCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
                } else {
                    ApiEndpoint.GROUPCHANNELS_CHANNELURL_MUTE_USERID.publicUrl()
                }
            ).format(CommonUtils.urlEncode(channelUrl), CommonUtils.urlEncode(user?.userId))
        )
    override fun params(): Map<String, String> = emptyMap()

    override fun url(): String = url

    override fun type(): SyncType = SyncType.DEFAULT

    override fun requester(): User? = user

    fun isAckRequired(): Boolean = true

    override fun requiresAuth(): Boolean = true

    override fun headers(): Map<String, String> = emptyMap()

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = true

    /**
     * True here, while the other commands in this package return false.
     */
    override fun isSendingAllowed(): Boolean = true

    override fun multiValueParams(): Map<String, Collection<String>> = emptyMap()
}
