package chatfragments

import app.channel.broadcast.OpenChannelResultHandler
import app.channel2.OpenChannel
import error.SendbirdException

/**
 * The outcome of a screen's channel request, handed back to that screen; [kind] 0 (the only one):
 * the open channel that a [ChannelSettingsFragment] created, or the error.
 */
class ChannelCreateCallback(private val target: Any, private val kind: Int) : OpenChannelResultHandler {
    override fun onResult(channel: OpenChannel?, e: SendbirdException?) {
        (target as ChannelSettingsFragment).onChannelCreated(if (e == null) channel else null, e?.message)
    }
}
