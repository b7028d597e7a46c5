/*
 * Builds the POST request that sends a file message to an open or group channel. The endpoint is
 * picked and formatted once at construction, while the JSON body is rebuilt from the constructor
 * values on every call to body(). Optional numeric and boolean fields are guarded so that zero,
 * negative or false values add no key at all. The request-interface overrides at the end expose
 * the URL, the sender as requester and the built body to whatever runs the request.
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

import com.sendbird.android.internal.message.UploadableFileUrlInfo

import com.sendbird.android.shadow.com.google.gson.JsonArray

import com.sendbird.android.shadow.com.google.gson.JsonObject

import message.AlertMode

import message.AppleCriticalAlertOptions

import message.MentionedUser

import message.RecipientType

import http.HttpBody

import request.PostRequest

/**
 * To send the file message.
 */
internal class FileMessageRequest internal constructor(
    isOpenChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    channelUrl: String,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val fileType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val mentionType: RecipientType?,
    val mentionedUserIds: List<String>?,
    val pushOption: AlertMode?,
    val metaArrays: List<MentionedUser>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val pinMessage: Boolean,
    val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>,
    val sender: User?
) : PostRequest {
    /**
     * Open channels use the open-channel messages endpoint; every other case uses the
     * group-channel one. The result is a format template that still needs the channel URL.
     */
    private val host = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
    }
    /**
     * The channel URL is encoded before it is placed in the template, so characters that are
     * special in a path cannot split it. This is fixed at construction.
     */
    val url: String = host.format(urlEncode(channelUrl))

    /**
     * A getter that always yields DEFAULT, so type() reports DEFAULT for every instance.
     */
    val priority: SyncType
        get() = SyncType.DEFAULT

    /**
     * A new JsonObject is built on each call. Calling body() twice therefore gives two separate
     * bodies with the same content.
     */
    fun buildBody(): HttpBody {
        val json = JsonObject()
        json.addProperty("message_type", MessageTypeFilter.FILE.value)
        json.addWhenNotNull("user_id", sender?.userId)
        json.addWhenNotEmpty(requestId)
        // A parentMessageId of 0 or less means the message is not a reply, and no
        // parent_message_id key is sent.
        if (parentMessageId > 0L) json.addWhenNotNull("parent_message_id", parentMessageId)
        json.addProperty("url", fileUrl)
        json.addWhenNotNull("file_name", fileName)
        // A fileSize of 0 or less adds no file_size key, so a size that is not known is left out
        // rather than sent as 0.
        if (fileSize > 0) json.addWhenNotNull("file_size", fileSize)
        json.addWhenNotNull("file_type", fileType)
        json.addWhenNotNull("custom_type", customType)
        json.addWhenNotNull("data", data)
        json.addWhenNotNull("thumbnails", thumbnails)
        // require_auth is only ever sent as true. When requireAuth is false the key is omitted.
        if (requireAuth) json.addWhenNotNull("require_auth", true)
        json.addWhenNotNull("mention_type", mentionType?.value)
        // mentioned_user_ids is only considered when mentionType is USERS. For any other mention
        // type the ID list is ignored, even if one was given.
        if (mentionType == RecipientType.USERS) {
            json.addWhenNotEmpty("mentioned_user_ids", mentionedUserIds)
        }
        // Only SUPPRESS writes push_option, as the literal "suppress". Every other alert mode, and
        // null, sends no push_option key.
        if (pushOption == AlertMode.SUPPRESS) json.addWhenNotNull("push_option", "suppress")
        json.addWhenNotNull("sorted_metaarray",
            metaArrays?.map { it.serialize() })
        json.addWhenNotNull("apple_critical_alert_options", appleCriticalAlertOptions?.toJson())
        if (replyToChannel) json.addWhenNotNull("reply_to_channel", true)
        if (pinMessage) json.addWhenNotNull("pin_message", true)
        // Each UploadableFileUrlInfo becomes one JSON entry under files, in list order.
        json.addWhenNotEmpty("files", uploadableFileUrlInfoList.map { it.toJson() })
        return json.toBody()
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
