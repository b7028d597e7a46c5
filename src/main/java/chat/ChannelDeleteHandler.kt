package chat

import app.channel2.BaseChannel
import error.SendbirdException

/**
 * A screen's own waiting indicator, which a settings module may hold instead of the default
 * WaitingDialog; as a message screen it also stops the automatic sending of its message [targetId]
 * in [channel] and is told the outcome in [onSendingCancelled] (null when it went through).
 */
interface ChannelDeleteHandler {
    fun showWaitingDialog()

    val channel: BaseChannel

    val targetId: Long

    fun onSendingCancelled(e: SendbirdException?)
}
