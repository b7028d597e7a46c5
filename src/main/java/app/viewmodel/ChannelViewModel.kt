package app.viewmodel

import androidx.lifecycle.ViewModel
import app.channel.broadcast.ErrorCallback
import app.channel2.GroupChannel
import app.channel2.MultiTypeCallback
import com.sendbird.android.params.UserMessageUpdateParams

/**
 * The chat channel screen's view model, as far as the message-edit clicks reach it: the channel
 * shown, and the edit of one of its user messages, whose failure goes to the given handler.
 */
class ChannelViewModel(val channel: GroupChannel?) : ViewModel() {

    fun updateUserMessage(messageId: Long, params: UserMessageUpdateParams, handler: ErrorCallback?) {
        channel?.updateUserMessage(messageId, params, MultiTypeCallback(1, this, handler))
    }
}
