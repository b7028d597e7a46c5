/*
 * Holds the fields shared by message-sending commands and builds the common part of their JSON
 * body. Subclasses pick the command type and URL, which go to SendSBCommand. toBaseJsonObject
 * always writes the channel URL, data and custom type, and adds each optional key only when its
 * value is set.
 */
package app.command

import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType
import protocol.CommandType

/**
 * Abstract message request
 *
 * @property parentMessageId id of the message being replied to
 * @property mentionedUserIds used with [RecipientType.USERS]
 */
abstract class AbstractMessageRequest(
    commandType: CommandType,
    commandUrl: String?,
    val parentMessageId: Long,
    val channelUrl: String,
    val data: String,
    val customType: String,
    val mentionType: RecipientType?,
    val mentionedUserIds: List<String>?,
    val pushOption: AlertMode?,
    val metaArrayItems: List<MentionedUser>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val pinMessage: Boolean
) :
    SendSBCommand(commandType, commandUrl) {

    fun toBaseJsonObject(): JsonObject {
        val obj = JsonObject()
        // The parent id is written only when positive, so 0 leaves the key out entirely.
        if (parentMessageId > 0) {
            JsonBodies.addValue(obj, "parent_message_id", parentMessageId)
        }

        obj.addProperty("channel_url", channelUrl)
        obj.addProperty("data", data)
        obj.addProperty("custom_type", customType)

        JsonBodies.addValue(obj, "mention_type", mentionType?.value)
        // The user id list is sent only for USERS mentions; with any other mention type it is
        // dropped even if given.
        if (mentionType == RecipientType.USERS) {
            JsonBodies.addCollection(obj, "mentioned_user_ids", mentionedUserIds)
        }

        // The list is sent only when it has items, and each MentionedUser is converted with its
        // own toJson.
        if (!metaArrayItems.isNullOrEmpty()) {
            val list = metaArrayItems.map { it.toJson() }
            obj.add("metaarray", JsonBodies.toJsonArray(list))
        }
        // Only SUPPRESS is written; every other alert mode, and null, sends no push_option key.
        if (pushOption == AlertMode.SUPPRESS) {
            JsonBodies.addValue(obj, "push_option", "suppress")
        }
        if (!metaArrayItems.isNullOrEmpty()) {
            val list = metaArrayItems.map { it.toJson() }
            obj.add("metaarray", JsonBodies.toJsonArray(list))
        }

        if (appleCriticalAlertOptions != null) {
            obj.add("apple_critical_alert_options", appleCriticalAlertOptions.toJson())
        }

        // Both flags are sent only when true, so false omits the key rather than sending false.
        if (replyToChannel) {
            JsonBodies.addValue(obj, "reply_to_channel", replyToChannel)
        }

        if (pinMessage) {
            JsonBodies.addValue(obj, "pin_message", pinMessage)
        }

        return obj
    }
}
