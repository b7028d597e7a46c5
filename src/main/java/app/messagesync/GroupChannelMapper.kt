/*
 * Gives a group channel's minimum message timestamp, which may be null.
 */
package app.messagesync

import app.channel2.GroupChannel

object GroupChannelMapper : Function1<GroupChannel, Long?> {

    override fun invoke(groupChannel: GroupChannel): Long? = groupChannel.minMessageTimestamp

}
