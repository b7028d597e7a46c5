package app.channel2

import error.SendbirdException
import message.PendingMessage

/**
 * The callback that MessageSender.createUserMessage hands the sent user message to.
 */
interface CreateCallback {
    fun onResult(message: PendingMessage?, error: SendbirdException?)
}
