package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

/**
 * The delivery receipt the client sends for a received message: the DLVR type with the
 * channel and the message id.
 */
internal class MessageDeliveryReceipt(val messageId: Long, val channelUrl: String) : SendSBCommand(CommandType.DLVR, null) {

    override fun toJson(): JsonObject {
        val result = JsonObject()
        result.addProperty("channel_url", channelUrl)
        result.addProperty("msg_id", messageId)
        return result
    }
}
