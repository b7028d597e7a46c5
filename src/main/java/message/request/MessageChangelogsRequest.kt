/*
 * Builds the GET request for an open or group channel's message changelogs. The starting point is
 * either a token or a timestamp, carried by the anchor. Whether the request can be cached depends
 * on the sync type passed in. params is rebuilt on every read from the anchor, the reply type and
 * the payload filter. The overrides expose these values to the request layer, with logging off and
 * no requester.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.putPayloadFilters
import app.workflow.CommonUtils
import message.ReplyType
import message.payload.MessagePayloadFilter
import request.GetRequest
import util.executor.AnchorPoint

class MessageChangelogsRequest(isOpenChannel: Boolean,
                               channelUrl: String,
                               private val anchor: AnchorPoint<String, Long>,
                               private val messagePayloadFilter: MessagePayloadFilter,
                               private val replyType: ReplyType,
                               val okHttpType: SyncType) : GetRequest {
    val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    }
    /**
     * BACK_SYNC requests are never cacheable; every other sync type is.
     */
    private val cacheable = okHttpType != SyncType.BACK_SYNC
    override fun isCacheable(): Boolean =
        cacheable
    val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            // A MessageIdAnchor sends its value as the token, but only when that value is
            // non-null. An ErrorResult sends its Long as change_ts. Any other anchor adds neither
            // key.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                anchor.value?.let {
                    put("token", it)
                }
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("change_ts", anchor.value.toString())
            }
            // These keys are sent on every request whatever the anchor, with poll details always
            // requested.
            put("include_reply_type", replyType.value)
            putPayloadFilters(messagePayloadFilter)
            put("include_poll_details", "true")
        }
    val user: User?
        get() = null
    val requiresAccessToken: Boolean
        get() = true
    val isRetryOnFailure: Boolean
        get() = true
    val isPersistent: Boolean
        get() = false

    // The request as ChannelRequest reads it, from the values above.
    override fun url(): String = url
    override fun requiresAuth(): Boolean = requiresSession
    override fun headers(): Map<String, String> = headers
    override fun type(): SyncType = okHttpType
    override fun isSendingAllowed(): Boolean = requiresAccessToken
    override fun requester(): User? = user
    override fun isLogged(): Boolean = isPersistent
    override fun params(): Map<String, String> = params
    override fun multiValueParams(): Map<String, Collection<String>> = arrayParams
}
