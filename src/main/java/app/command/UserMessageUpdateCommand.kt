/*
 * Serializes a MEDI command that edits one message in a channel. toJson always writes the channel
 * URL and message id. It then copies each optional field from params, and passes null for each one
 * when params is null.
 */
package app.command

import app.model2.put
import app.model2.toJsonArray
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.RecipientType
import protocol.CommandType

internal class UserMessageUpdateCommand(channelUrl: String, messageId: Long, params: UserMessageUpdateParams?) : BaseMessageUpdateCommand(CommandType.MEDI, channelUrl, messageId, params) {

    val params: UserMessageUpdateParams? = params

    override fun toJson(): JsonObject {
        val result = JsonObject()
        result.addProperty("channel_url", channelUrl)
        result.addProperty("msg_id", messageId)

        result.put("data", params?.data)
        result.put("custom_type", params?.customType)
        result.put("mention_type", params?.mentionType?.value)
        // Mentioned user ids are sent only when the mention type is USERS.
        if (params?.mentionType == RecipientType.USERS) {
            result.put("mentioned_user_ids", params?.mentionedUserIds)
        }
        // A null or empty mentions list adds no metaarray. Otherwise each user becomes a JSON
        // entry under "array".
        mentions?.takeIf { it.isNotEmpty() }?.let {
            val meta = JsonObject()
            val array = it.map { u -> u.toJson() }
            meta.add("array", array.toJsonArray())
            // addMode decides whether the entries are added or removed. "upsert" is always set to
            // true.
            if (addMode) {
                meta.addProperty("mode", "add")
            } else {
                meta.addProperty("mode", "remove")
            }
            meta.addProperty("upsert", true)
            result.add("metaarray", meta)
        }

        result.put("message", params?.message)
        result.put("mentioned_message_template", params?.mentionedMessageTemplate)

        return result
    }
}
