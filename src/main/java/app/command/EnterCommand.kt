/*
 * Outgoing ENTR command whose JSON body holds only the channel URL.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

internal class EnterCommand(
    val channelUrl: String,
) : SendSBCommand(CommandType.ENTR, null) {
    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
