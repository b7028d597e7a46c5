package message

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.ChannelType
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * Builds the message that a message JSON describes, by its "type" (MESG, FILE, ADMM).
 */
internal object MessageFactory {

    /**
     * The message of [json] in the channel [channelUrl]; null for a type it does not know.
     * The channel's url and type fill in what the JSON leaves out.
     */
    @JvmStatic
    fun create(
        context: ChatContext,
        channelManager: ChannelEventHandler,
        json: JsonObject,
        channelUrl: String,
        channelType: ChannelType,
    ): BaseMessage2? {
        val data = json.deepCopy()
        if (!data.has("channel_url")) data.addProperty("channel_url", channelUrl)
        if (!data.has("channel_type")) data.addProperty("channel_type", channelType.value)
        return when ((data.get("type") as? JsonPrimitive)?.asString) {
            PendingMessage.TYPE -> PendingMessage(context, data)
            FileMessage.TYPE -> FileMessage(context, data)
            AdminMessage.TYPE -> AdminMessage(context, data)
            else -> null
        }
    }
}
