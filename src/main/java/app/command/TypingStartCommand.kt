/*
 * Builds an outgoing TPST command whose body holds the channel URL and the given time. Both fields
 * are always written.
 */
package app.command

import protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

class TypingStartCommand(val time: Long, val channelUrl: String) : SendSBCommand(CommandType.TPST, null) {
    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("channel_url", channelUrl)
        obj.addProperty("time", time)
        return obj
    }
}
