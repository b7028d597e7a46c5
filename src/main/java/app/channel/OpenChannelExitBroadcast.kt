package app.channel

import app.channel.broadcast.OpenChannelEventAdapter
import app.channel.member.User
import app.channel2.OpenChannel

/**
 * Tells an open channel listener that [user] exited the channel.
 */
internal class OpenChannelExitBroadcast(
    private val channel: OpenChannel,
    private val user: User
) : (OpenChannelEventAdapter) -> Unit {
    override fun invoke(listener: OpenChannelEventAdapter) = listener.onUserExited(channel, user)
}
