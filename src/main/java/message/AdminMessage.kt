package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A message from the channel's administration (type ADMM); nobody in the channel sends it.
 */
class AdminMessage internal constructor(context: ChatContext, data: JsonObject) : BaseMessage2(context, data) {

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply { addProperty("type", TYPE) }

    companion object {
        const val TYPE = "ADMM"
    }
}
