/*
 * Builds the POST that sends a text message to an open or group channel. The endpoint is chosen
 * and formatted at construction. The JSON body is also assembled once, at construction, from
 * UserMessageCreateParams, and buildBody only wraps that same object. Optional fields are guarded
 * so that zero, false or non-matching enum values add no key.
 */
package message.request

import api.ApiEndpoint

import app.channel.member.User

import app.channel2.MessageTypeFilter

import app.command3.SyncType

import app.model2.addWhenNotEmpty
import app.model2.addWhenNotNull
import app.model2.toBody

import app.workflow.CommonUtils.Companion.urlEncode

import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.shadow.com.google.gson.JsonObject

import message.AlertMode

import message.RecipientType

import http.HttpBody

import request.PostRequest

/**
 * To send the user message
 */
internal class UserMessageRequest constructor(
    isOpenChannel: Boolean,
    channelUrl: String,
    requestId: String,
    private val params: UserMessageCreateParams,
    val sender: User?
) : PostRequest {
    /**
     * Open channels use the open-channel messages endpoint, and all others the group-channel one.
     * This matches FileMessageRequest.
     */
    private val host = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
    }
    /**
     * The encoded channel URL fills the template. Like the body, it is fixed when the object is
     * created.
     */
    val url: String = host.format(urlEncode(channelUrl))

    val priority: SyncType
        get() = SyncType.DEFAULT
    /**
     * This runs during construction, so params and requestId are read once. Every later buildBody
     * call wraps this same JsonObject instead of rebuilding it.
     */
    private val body: JsonObject = JsonObject().apply {
        addProperty("message_type", MessageTypeFilter.USER.value)
        addWhenNotNull("user_id", sender?.userId)
        addWhenNotEmpty(requestId)
        val parentMessageId = params.parentMessageId
        // A parentMessageId of 0 or less means no reply target and omits the key.
        if (parentMessageId > 0) {
            addWhenNotNull("parent_message_id", parentMessageId)
        }
        addProperty("message", params.message)
        addWhenNotNull("data", params.data)
        addWhenNotNull("custom_type", params.customType)
        // mentionType is dereferenced without a null check, so building this object needs a
        // non-null mentionType.
        addWhenNotNull("mention_type", params.mentionType.value)
        addWhenNotNull("mentioned_message_template", params.mentionedMessageTemplate)
        // mentioned_user_ids is only written for USERS mentions. Other mention types skip the list
        // entirely.
        when (params.mentionType) {
            RecipientType.USERS -> addWhenNotEmpty("mentioned_user_ids", params.mentionedUserIds)
            else -> Unit
        }
        // Only SUPPRESS sends push_option, as "suppress". Other delivery options send nothing.
        if (params.pushNotificationDeliveryOption == AlertMode.SUPPRESS) {
            addWhenNotNull("push_option", "suppress")
        }
        addWhenNotNull("sorted_metaarray",
            params.metaArrays?.map { it.serialize() })
        addWhenNotNull("target_langs", params.translationTargetLanguages)
        addWhenNotNull("apple_critical_alert_options", params.appleCriticalAlertOptions?.toJson())
        if (params.replyToChannel) {
            addWhenNotNull("reply_to_channel", true)
        }
        addWhenNotNull("poll_id", params.pollId)
        // pin_message appears only as true, and is omitted when the message is not pinned.
        if (params.isPinnedMessage) addWhenNotNull("pin_message", true)
    }

    /**
     * The body is converted from the JsonObject built at construction, so repeated calls carry
     * identical content.
     */
    fun buildBody(): HttpBody {
        return body.toBody()
    }

    // The request as ChannelRequest and PostRequest read it, from the values above.
    override fun url(): String = url
    override fun requiresAuth(): Boolean = true
    override fun headers(): Map<String, String> = emptyMap()
    override fun type(): SyncType = priority
    override fun isSendingAllowed(): Boolean = true
    override fun requester(): User? = sender
    override fun isCacheable(): Boolean = false
    override fun isLogged(): Boolean = true
    override fun body(): HttpBody = buildBody()
}
