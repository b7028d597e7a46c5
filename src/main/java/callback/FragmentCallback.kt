package callback

import chat.ChannelDeleteDialog
import error.SendbirdException

/**
 * The outcome of a screen's chat request, handed back to that screen; [kind] 11 (the only one): the
 * channel delete of a [ChannelDeleteDialog], null when it went through.
 */
class FragmentCallback(private val target: Any?, private val kind: Int) {
    fun onResult(e: SendbirdException?) {
        (target as ChannelDeleteDialog).onChannelDeleted(e)
    }
}
