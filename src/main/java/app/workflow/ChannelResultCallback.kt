package app.workflow

import app.channel2.GroupChannel

/** Hands the group channel that [runnable] got to its handler. */
class ChannelResultCallback(private val runnable: GetChannelRunnable) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        runnable.handler.onResult(channel, null)
    }
}
