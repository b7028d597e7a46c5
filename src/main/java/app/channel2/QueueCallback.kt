package app.channel2

import error.SendbirdException
import message.PendingMessage

/**
 * The callback that MessageSender.sendQueuedMessage hands the sent queued message to.
 */
interface QueueCallback {
    fun onResult(message: PendingMessage?, error: SendbirdException?)
}
