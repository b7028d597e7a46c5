package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.broadcast.ErrorCallback
import app.channel2.GroupChannel
import app.channel2.MultiTypeCallback
import com.sendbird.android.params.UserMessageUpdateParams
import message.BaseMessage2

/**
 * The view model of one group channel's screen: the channel (null until it is loaded), the
 * messages shown and the updates of the user's own messages.
 */
open class ChannelViewModel(@JvmField val channelUrl: String) : ViewModel() {

    @JvmField
    var channel: GroupChannel? = null

    /**
     * The messages shown, oldest first.
     */
    @JvmField
    val messageCollection = MessageList()

    /**
     * What the screen shows; set again on every change of the messages.
     */
    @JvmField
    val messages = MutableLiveData<List<BaseMessage2>>()

    /**
     * Publishes the current messages to the screen.
     */
    fun notifyChanged() {
        messages.postValue(messageCollection.toList())
    }

    /**
     * Updates a user message of this channel; the result lands in the messages (and the screen),
     * an error goes to the handler. With no channel loaded, nothing is sent.
     */
    fun updateUserMessage(messageId: Long, params: UserMessageUpdateParams, handler: ErrorCallback?) {
        channel?.updateUserMessage(messageId, params, MultiTypeCallback(1, this, handler))
    }

    /**
     * Messages kept once per message id and ordered by creation time.
     */
    class MessageList {
        private val items = ArrayList<BaseMessage2>()

        /**
         * Replaces the message with the same id, or adds it in creation-time order.
         */
        @Synchronized
        fun upsert(message: BaseMessage2) {
            items.removeAll { it.messageId == message.messageId }
            val at = items.indexOfFirst { it.createdAt > message.createdAt }
            if (at < 0) items.add(message) else items.add(at, message)
        }

        @Synchronized
        fun toList(): List<BaseMessage2> = ArrayList(items)
    }
}
