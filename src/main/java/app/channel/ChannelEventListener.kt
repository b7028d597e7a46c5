/*
 * Declares callbacks for a group channel change, a message change, a message update with its
 * channel, and a reaction change.
 */
package app.channel

import channel.cache.MessageChange
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import message.BaseMessage2

interface ChannelEventListener {
    fun onGroupChannelChanged(channel: GroupChannel)
    fun onMessageChanged(channel: BaseMessage2)
    fun onMessageUpdated2(channel: BaseChannel, message: BaseMessage2)
    fun onReactionChanged(channel: MessageChange)
}
