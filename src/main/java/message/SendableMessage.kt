package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A message that the current user can send: it carries its sending status and, when sending
 * failed, the error code. Messages that come from the server have succeeded.
 */
abstract class SendableMessage internal constructor(context: ChatContext, data: JsonObject) : BaseMessage2(context, data) {

    var sendingStatus: SendStatus = SendStatus.SUCCEEDED
        internal set

    var errorCode: Int = 0
        internal set

    override fun toDetailedString(): String =
        super.toDetailedString() + ", sendingStatus=$sendingStatus, errorCode=$errorCode"
}
