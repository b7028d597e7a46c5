package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import poll.Poll

/**
 * A text message (type MESG), with the poll it may carry.
 */
class PendingMessage internal constructor(context: ChatContext, data: JsonObject) : SendableMessage(context, data) {

    var poll: Poll? = (data.get("poll") as? JsonObject)?.let { Poll.Deserializer.fromJson(context, it) }
        private set

    /**
     * Takes [newPoll] when it is this message's poll and newer than the one held.
     */
    fun updatePoll(newPoll: Poll): Boolean {
        val current = poll
        if (current != null && (current.pollId != newPoll.pollId || current.updatedAt >= newPoll.updatedAt)) return false
        poll = newPoll
        return true
    }

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("type", TYPE)
        poll?.let { add("poll", it.toJson()) }
    }

    companion object {
        const val TYPE = "MESG"
    }
}
