package session

import app.channel.member.User
import app.channel.state.ChatContext
import app.command.getAsOrNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import userevent.UserStateType

/**
 * The payload of a user event (USEV): its category and, for a block or unblock, the blocking and
 * the blocked user from the "data" object, read on first use.
 */
internal class ChannelStore(val context: ChatContext, json: JsonObject?) {
    val json: JsonObject = json ?: JsonObject()

    val category: UserStateType = UserStateType.from(this.json.getAsOrNull<Int>("cat"))

    private val data: JsonObject? get() = json.getAsOrNull<JsonObject>("data")

    val blocker: Lazy<User?> = lazy { data?.getAsOrNull<JsonObject>("blocker")?.let { User(context, it) } }

    val blockee: Lazy<User?> = lazy { data?.getAsOrNull<JsonObject>("blockee")?.let { User(context, it) } }

    override fun toString(): String = "UserEvent(category=$category, json=$json)"
}
