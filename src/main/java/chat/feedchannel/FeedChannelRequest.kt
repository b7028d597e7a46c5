package chat.feedchannel

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.workflow.CommonUtils
import request.GetRequest

/**
 * Fetches one feed channel, as GetChannelRequest fetches a group channel: the public endpoint is
 * requested without authentication, and the channel URL is percent-encoded into the path.
 */
class FeedChannelRequest(
    channelUrl: String,
    isPublicUrl: Boolean): GetRequest {

    private val requiresAuth: Boolean = !isPublicUrl

    private val urlWithParams: String =
            ApiEndpoint.FEEDCHANNELS_CHANNELURL.url(isPublicUrl).format(CommonUtils.urlEncode(channelUrl))

    override fun params(): Map<String, String> = emptyMap()

    override fun multiValueParams(): Map<String, Collection<String>> = emptyMap()

    override fun url(): String = urlWithParams

    override fun requiresAuth(): Boolean = requiresAuth

    override fun headers(): Map<String, String> = emptyMap()

    override fun type(): SyncType = SyncType.DEFAULT

    override fun isSendingAllowed(): Boolean = true

    override fun requester(): User? = null

    override fun isCacheable(): Boolean = true

    override fun isLogged(): Boolean = false
}
