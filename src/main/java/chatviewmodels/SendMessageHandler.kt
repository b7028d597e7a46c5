package chatviewmodels

import app.channel2.CreateCallback
import error.SendbirdException
import message.PendingMessage

/**
 * The end of an open channel send: a sent message leaves the pending list, a failed one stays in it
 * (shown as failed); either way the screen's list is refreshed.
 */
class SendMessageHandler(private val viewModel: OpenChannelViewModel, private val channelUrl: String) : CreateCallback {
    override fun onResult(message: PendingMessage?, error: SendbirdException?) {
        if (message != null && error == null) {
            PendingMessageRepository.Holder.INSTANCE.remove(message, channelUrl)
        }
        viewModel.refreshMessages()
    }
}
