package chatviewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.OpenChannel
import message.PendingMessage

/**
 * The open channel screen's view model: the channel, the filter of messages it shows, and the
 * pending messages it lists, republished by [refreshMessages].
 */
class OpenChannelViewModel(val channel: OpenChannel?, val messageFilter: MessageFilter?) : ViewModel() {

    fun interface MessageFilter {
        fun accepts(message: PendingMessage): Boolean
    }

    val pendingMessages = MutableLiveData<List<PendingMessage>>(emptyList())

    fun refreshMessages() {
        val channel = channel ?: return
        val messages = PendingMessageRepository.Holder.INSTANCE.get(channel.url)
        val filter = messageFilter
        pendingMessages.postValue(if (filter == null) messages else messages.filter { filter.accepts(it) })
    }
}
