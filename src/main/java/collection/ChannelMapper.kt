/*
 * A function object that maps a group channel to its creator user, which may be null.
 */
package collection

import app.channel.member.User
import app.channel2.GroupChannel

internal object ChannelMapper : (GroupChannel) -> User? {
    override fun invoke(groupChannel: GroupChannel): User? = groupChannel.creator
}
