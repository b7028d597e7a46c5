/*
 * Holds a fixed sender and error; each invoke logs both at dev level under the tag, then passes
 * them to the handler's onResult.
 */
package chat.init

import app.channel.broadcast.UserCallback
import app.channel.member.User
import app.log.Logger2
import error.SendbirdException

internal class HandlerCallLogger(
    private val tag: String,
    private val sender: User?,
    private val error: SendbirdException?,
) : (UserCallback) -> Unit {

    override fun invoke(handler: UserCallback) {
        Logger2.dev("[$tag] handler is called $sender $error")
        handler.onResult(sender, error)
    }
}
