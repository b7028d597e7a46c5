package app.sync

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import poll.Poll

/**
 * One page of a channel's poll changelogs as the server answers it: the polls that changed
 * ("updated"), whether more pages follow ("has_more") and the next page's token ("next").
 */
internal class PollChangeLogsResult(context: ChatContext, json: JsonObject) {
    val updatedMessages: List<Poll> = json.get("updated")?.takeIf { it.isJsonArray }?.asJsonArray
        ?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.let { e -> Poll.Deserializer.fromJson(context, e.asJsonObject) } }
        .orEmpty()

    val hasMore: Boolean = (json.get("has_more") as? JsonPrimitive)?.asBoolean ?: false

    val token: String = (json.get("next") as? JsonPrimitive)?.asString.orEmpty()
}
