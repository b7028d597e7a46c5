package message

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.command.ReceiveSBCommand
import protocol.CommandType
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

    /**
     * The message that a received command carries: its payload, typed by the command (MESG, FILE,
     * ADMM, BRDM and their edits MEDI, FEDI, AEDI) when the payload names no type; null for any
     * other command.
     */
    @JvmStatic
    fun createMessage(
        context: ChatContext,
        channelManager: ChannelEventHandler,
        command: ReceiveSBCommand,
    ): BaseMessage2? {
        val json = command.json
        val type = (json.get("type") as? JsonPrimitive)?.asString ?: when (command.commandType) {
            CommandType.MESG, CommandType.MEDI -> PendingMessage.TYPE
            CommandType.FILE, CommandType.FEDI -> FileMessage.TYPE
            CommandType.ADMM, CommandType.AEDI, CommandType.BRDM -> AdminMessage.TYPE
            else -> return null
        }
        val data = json.deepCopy()
        data.addProperty("type", type)
        val channelUrl = (json.get("channel_url") as? JsonPrimitive)?.asString ?: ""
        val channelType = ChannelType.fromValue((json.get("channel_type") as? JsonPrimitive)?.asString)
        return create(context, channelManager, data, channelUrl, channelType)
    }
}
