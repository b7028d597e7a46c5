package app.channel2

import error.SendbirdException
import message.PendingMessage

/**
 * The callback that MessageSender.sendPendingMessage hands the sent pending message to.
 */
interface PendingCallback {
    fun onResult(message: PendingMessage?, error: SendbirdException?)
}
