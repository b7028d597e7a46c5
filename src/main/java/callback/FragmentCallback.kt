package callback

import chat.ChannelDeleteDialog
import chat.ChannelDeleteHandler
import error.SendbirdException

/**
 * The outcome of a screen's chat request, handed back to that screen, null when it went through;
 * [kind] 1: the cancelled automatic sending of a [ChannelDeleteHandler]'s message, any other (11):
 * the channel delete of a [ChannelDeleteDialog].
 */
class FragmentCallback(private val target: Any?, private val kind: Int) {
    fun onResult(e: SendbirdException?) {
        when (kind) {
            1 -> (target as ChannelDeleteHandler).onSendingCancelled(e)
            else -> (target as ChannelDeleteDialog).onChannelDeleted(e)
        }
    }
}
