package app.channel

import app.channel2.GroupChannel
import event.CommandEvent

/**
 * Applied to each cached group channel on a reconnect: the login's fresh profile of the current
 * user updates that user's member entry in the channel.
 */
internal class ConnectionEventChannelAction(private val event: CommandEvent) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        val user = event.command.loginInfo.jsonHelper
        channel.getMember(user.userId)?.update(user)
    }
}
