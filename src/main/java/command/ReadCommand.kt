package command

import app.channel.member.User
import app.channel.state.ChatContext
import app.channel2.ReadStatus
import app.command.ReadTimestampCommand
import app.command.getAsOrNull
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * The received READ command with its reader: who read which channel up to the command's time.
 */
class ReadCommand(context: ChatContext, payload: String) : ReadTimestampCommand(payload) {

    /** Null when the payload names no reader ("user") or no channel. */
    internal val readStatus: ReadStatus? = json.getAsOrNull<JsonObject>("user")?.let { user ->
        val channelUrl = json.getAsOrNull<String>("channel_url") ?: return@let null
        ReadStatus(User(context, user), timestamp, channelUrl, json.getAsOrNull<String>("channel_type") ?: "group")
    }
}
