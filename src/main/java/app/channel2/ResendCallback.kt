package app.channel2

import error.SendbirdException
import message.PendingMessage

/**
 * The callback that MessageSender.resendUserMessage hands the resent user message to.
 */
interface ResendCallback {
    fun onResult(message: PendingMessage?, error: SendbirdException?)
}
