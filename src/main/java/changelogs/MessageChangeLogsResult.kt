/*
 * Builds one changelog page from a server response. A null response or missing or malformed fields
 * fall back to empty lists, false and an empty token instead of failing. ChangeLogsResultHandler
 * then keeps the page's token for the next request and applies its updated and deleted messages to
 * the collection.
 */
package changelogs

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import message.BaseMessage2
import message.MessageFactory

/**
 * One page of a channel's message changelogs as the server answers it: the messages that changed
 * ("updated"), the ids of those deleted ("deleted", ids or objects with "message_id"), whether
 * more pages follow ("has_more") and the next page's token ("next").
 */
internal class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage2>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
) {
    override fun toString(): String =
        "MessageChangeLogsResult(updatedMessages=${updatedMessages.size}, deletedMessageIds=$deletedMessageIds, hasMore=$hasMore, token=$token)"

    companion object MessageChunkFactory {
        fun create(context: ChatContext, channelManager: ChannelEventHandler, channel: BaseChannel, response: JsonObject?): MessageChangeLogsResult {
            val updated = response?.get("updated")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { element ->
                    element.takeIf { it.isJsonObject }?.let {
                        // Elements that are not objects are skipped. Each object becomes a message
                        // tagged with this channel's url and channel type.
                        MessageFactory.create(context, channelManager, it.asJsonObject, channel.url, channel.channelType)
                    }
                }.orEmpty()
            val deleted = response?.get("deleted")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { element ->
                    when {
                        // A deleted entry may be a bare id or an object. An entry that cannot be
                        // read as a Long is dropped rather than failing the page. For example, [5,
                        // {"message_id": 7}, "x"] gives [5, 7].
                        element is JsonPrimitive -> runCatching { element.asLong }.getOrNull()
                        element.isJsonObject -> (element.asJsonObject.get("message_id") as? JsonPrimitive)
                            ?.let { runCatching { it.asLong }.getOrNull() }
                        else -> null
                    }
                }.orEmpty()
            val hasMore = (response?.get("has_more") as? JsonPrimitive)?.asBoolean ?: false
            // A missing or non-primitive next becomes an empty string, so token is never null.
            val token = (response?.get("next") as? JsonPrimitive)?.asString.orEmpty()
            return MessageChangeLogsResult(updated, deleted, hasMore, token)
        }
    }
}
