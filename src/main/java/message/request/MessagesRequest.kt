/*
 * Builds the GET request that loads messages around an anchor in an open or group channel,
 * optionally inside one thread. The anchor chooses between a message id and a timestamp.
 * MessageParams supplies the limits, direction and filters, and its concrete subtype decides how
 * replies are requested. Both parameter maps are getters, so each read builds new maps. The
 * overrides at the end pass them on together with the retry, continuity and sync-type settings
 * given to the constructor.
 */
package message.request

import api.ApiEndpoint
import app.channel.member.User
import app.channel2.MessageTypeFilter
import app.channelquery.MessageListParams
import app.channelquery.MessageParams
import app.channelquery.ThreadMessageListParams
import app.command3.SyncType
import app.util.putIf
import app.util.putIfNotNull
import app.util.putPayloadFilters
import app.workflow.CommonUtils
import message.ReplyType
import request.GetRequest
import util.executor.AnchorPoint

class MessagesRequest(private val openChannel: Boolean,
                      channelUrl: String,
                      private val parentMessageId: Long,
                      private val anchor: AnchorPoint<Long, Long>,
                      private val messageListParams: MessageParams,
                      private val retryOnFailure: Boolean = true,
                      private val checkingContinuous: Boolean = false,
                      val okHttpType: SyncType = SyncType.DEFAULT) : GetRequest {
    val url: String = if (openChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(CommonUtils.urlEncode(channelUrl))
    }
    /**
     * BACK_SYNC turns caching off; every other sync type leaves it on.
     */
    private val cacheable = okHttpType != SyncType.BACK_SYNC
    override fun isCacheable(): Boolean =
        cacheable
    val arrayParams: Map<String, Collection<String>>
        get() = mutableMapOf<String, Collection<String>>().apply {
            // Custom types and sender ids become list-valued keys only when non-empty, and the
            // sender set is copied to a list first. When there are no custom types, params adds
            // the wildcard instead.
            val customTypes = messageListParams.customTypesOrEmpty()
            val senderIds = messageListParams.senderUserIds?.toList()
            if (customTypes.isNotEmpty()) {
                put("custom_types", customTypes)
            }
            if (!senderIds.isNullOrEmpty()) {
                put("sender_ids", senderIds)
            }
        }
    val headers: Map<String, String>
        get() = mapOf()
    val requiresSession: Boolean
        get() = true
    val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("is_sdk", true.toString())
            // Zero or a negative id leaves the key out. For example, 0 omits it, while 42 sends
            // parent_message_id=42.
            if (parentMessageId > 0) {
                put("parent_message_id", parentMessageId.toString())
            }

            // A MessageIdAnchor sends message_id and an ErrorResult sends message_ts; any other
            // anchor adds neither key.
            if (anchor is AnchorPoint.MessageIdAnchor) {
                put("message_id", anchor.value.toString())
            } else if (anchor is AnchorPoint.ErrorResult) {
                put("message_ts", anchor.value.toString())
            }

            messageListParams.run {
                put("prev_limit", previousResultSize.toString())
                put("next_limit", nextResultSize.toString())
                put("reverse", reverse.toString())
                // include is forced true whenever both limits are positive. For example,
                // previousResultSize 20 and nextResultSize 20 give include=true even when
                // inclusive is false.
                put("include", (inclusive || (previousResultSize > 0 && nextResultSize > 0)).toString())
                // ALL adds nothing. Any other filter sends its value as message_type when that
                // value is not null.
                when (messageTypeFilter) {
                    MessageTypeFilter.ALL -> null
                    else -> putIfNotNull("message_type", messageListParams.messageTypeFilter.value)
                }
                if (customTypesOrEmpty().isEmpty()) {
                    put("custom_types", "*")
                }
                putPayloadFilters(messagePayloadFilter)
                put("include_poll_details", true.toString())
                // MessageListParams sends its own reply type, plus the subchannel flag when that
                // flag is set and the channel is open. ThreadMessageListParams always asks for all
                // reply types. Any other MessageParams subtype sends no include_reply_type.
                if (this is MessageListParams) {
                    put("include_reply_type", replyType.value)
                    if (showSubchannelMessagesOnly && openChannel) {
                        put("show_subchannel_messages_only", true.toString())
                    }
                } else if (this is ThreadMessageListParams) {
                    put("include_reply_type", ReplyType.ALL.value)
                }
            }

            // The continuity flag is only ever sent as true; false leaves the key out.
            putIf("checking_continuous_messages", checkingContinuous.toString()) { checkingContinuous }
        }
    val user: User?
        get() = null
    val requiresAccessToken: Boolean
        get() = true
    /**
     * Retry follows the constructor argument, which defaults to true.
     */
    val isRetryOnFailure: Boolean
        get() = retryOnFailure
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
