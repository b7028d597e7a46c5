package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.command3.SyncType
import app.util.putPayloadFilters
import app.workflow.CommonUtils
import message.ReplyType
import message.payload.MessagePayloadFilter
import request.ApiRequest2
import util.executor.AnchorPoint

class MessageChangelogsRequest(isOpenChannel: Boolean,
                               channelUrl: String,
                               private val anchor: AnchorPoint<String, Long>,
                               private val messagePayloadFilter: MessagePayloadFilter,
                               private val replyType: ReplyType,
                               override val okHttpType: SyncType) : ApiRequest2 {
    override val url: String = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    }
    /**
     * Back-sync requests are never cached; every other sync type is.
     */
    private val cacheable = okHttpType != SyncType.BACK_SYNC
    override val isCacheable: Boolean
        get() = cacheable
    override val arrayParams: Map<String, Collection<String>>
        get() = mapOf()
    override val headers: Map<String, String>
        get() = mapOf()
    override val requiresSession: Boolean
        get() = true
    override val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            // A token anchor sends token only when its value is non-null, so a null token sends no
            // anchor at all. An ErrorResult anchor sends change_ts instead.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                anchor.value?.let {
                    put("token", it)
                }
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("change_ts", anchor.value.toString())
            }
            // Reply type, payload filters and poll details are sent on every call, whatever the
            // anchor.
            put("include_reply_type", replyType.value)
            putPayloadFilters(messagePayloadFilter)
            put("include_poll_details", "true")
        }
    override val user: User?
        get() = null
    override val requiresAccessToken: Boolean
        get() = true
    override val isRetryOnFailure: Boolean
        get() = true
    override val isPersistent: Boolean
        get() = false
}
