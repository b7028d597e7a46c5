/*
 * Hands a multi-file message and its possibly null SendbirdException to a poll result handler in a
 * single onResult call.
 */
package app.channel2

import app.channel.broadcast.PollResultHandler
import error.SendbirdException
import message.MultipleFilesMessage

class SendCallbackInvoker(
    private val message: MultipleFilesMessage,
    private val callback: SendbirdException?
) : (PollResultHandler) -> Unit {
    override fun invoke(handler: PollResultHandler) {
        handler.onResult(message, callback)
    }
}
