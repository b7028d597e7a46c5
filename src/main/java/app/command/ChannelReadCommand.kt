/*
 * Builds the outgoing READ command for one channel; its JSON body holds only the channel URL.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

internal class ChannelReadCommand(val channelUrl: String) : SendSBCommand(CommandType.READ, null) {

    override fun toJson(): JsonObject {
        val result = JsonObject()
        result.addProperty("channel_url", channelUrl)
        return result
    }
}
