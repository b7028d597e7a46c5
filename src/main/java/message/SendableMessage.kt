package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A message that the current user can send: when sending failed, it carries the error code.
 */
abstract class SendableMessage internal constructor(context: ChatContext, data: JsonObject) : BaseMessage2(context, data) {

    var errorCode: Int = 0
        internal set

    override fun toDetailedString(): String =
        super.toDetailedString() + ", sendingStatus=$sendingStatus, errorCode=$errorCode"
}
