/*
 * Builds the GET request that fetches messages for the gaps before and after a cached range of one
 * channel's messages. The URL is fixed at construction from the gap parameters' channel URL.
 * params and arrayParams are getters, so each read builds fresh maps from messageListParams,
 * gapParams and checkingContinuous. The overrides at the end hand these values to the request
 * layer, which reads url(), params() and multiValueParams() to form the query.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.channel2.ChannelType
import app.channelquery.MessageGapParams
import app.channelquery.MessageListParams
import app.command3.SyncType
import app.util.putIf
import app.util.putPayloadFilters
import request.GetRequest
import java.net.URLEncoder

class GapMessagesRequest(
    private val messageListParams: MessageListParams,
    private val gapParams: MessageGapParams,
    private val checkingContinuous: Boolean,
    private val userInfo: User?
) : GetRequest {
    val user: User?
        get() = userInfo
    /**
     * The channel URL is form-encoded as UTF-8 and placed in the group-channel gap endpoint. The
     * channel type does not change the endpoint; it only decides the subchannel parameter below.
     */
    val url: String = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_GAP.publicUrl().format(URLEncoder.encode(gapParams.channelUrl, "UTF-8"))
    override fun isCacheable() = true
    val arrayParams: Map<String, Collection<String>>
        get() = mutableMapOf<String, Collection<String>>().apply {
            // Sender ids are added only when the set is non-null and non-empty, so an empty filter
            // adds no key at all.
            messageListParams.senderUserIds?.run {
                putIf("sender_user_id", this) { !this.isNullOrEmpty() }
            }
            // Custom types go here only when some are given. When none are given, params sends the
            // wildcard instead.
            messageListParams.customTypes.let { types -> putIf("custom_types", types) { types.isNotEmpty() } }
        }
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val okHttpType: SyncType
        get() = SyncType.DEFAULT
    val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            messageListParams.run {
                putPayloadFilters(messagePayloadFilter)
                put("include_poll_details", true.toString())
                put("message_type", messageTypeFilter.value)
                put("reverse", reverse.toString())
                // Only open channels send the subchannel flag; for any other channel type the key
                // is left out.
                if (gapParams.channelType == ChannelType.OPEN) {
                    put("show_subchannel_messages_only", showSubchannelMessagesOnly.toString())
                }
                // Wildcard when no custom types are given.
                putIf("custom_types", "*") {
                    messageListParams.customTypes.isEmpty()
                }
                put("include_reply_type", replyType.value)
            }
            gapParams.run {
                // The six gap bounds are always sent as decimal strings: previous and next start
                // and end timestamps, plus their cached counts.
                put("prev_start_ts", prevStartTs.toString())
                put("prev_end_ts", prevEndTs.toString())
                put("prev_cache_count", prevCacheCount.toString())
                put("next_start_ts", nextStartTs.toString())
                put("next_end_ts", nextEndTs.toString())
                put("next_cache_count", nextCacheCount.toString())
            }
            // The flag is sent only when true, so false leaves the key out rather than sending
            // false.
            putIf("checking_continuous_messages", checkingContinuous.toString()) { checkingContinuous }
        }
    val isPersistent: Boolean
        get() = true
    val requiresAccessToken: Boolean
        get() = true
    val isRetryOnFailure: Boolean
        get() = true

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
