package event

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * The server's note (MTHD) that the thread under a message changed: which channel, which message
 * the thread hangs from (targetMessageId) and the thread's new summary (threadInfo: reply count,
 * last reply, the users who replied most). Missing fields read as empty.
 */
class ThreadInfoUpdateEvent internal constructor(context: ChatContext, json: JsonObject) {
    val channelUrl: String = (json.get("channel_url") as? JsonPrimitive)?.asString ?: ""

    val channelType: String = (json.get("channel_type") as? JsonPrimitive)?.asString ?: ""

    val targetMessageId: Long = (json.get("root_message_id") as? JsonPrimitive)
        ?.takeIf { it.isNumber || it.isString }
        ?.let { runCatching { it.asLong }.getOrNull() } ?: 0L

    val threadInfo: JsonObject = (json.get("thread_info") as? JsonObject) ?: JsonObject()

    override fun toString(): String =
        "ThreadInfoUpdateEvent(channelUrl='$channelUrl', channelType='$channelType', targetMessageId=$targetMessageId, threadInfo=$threadInfo)"
}
