/*
 * Invoked with a ChannelEventAdapter, passes the captured channel and user unchanged to
 * onUserMuted, with no RestrictedUser cast.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel.member.User
import app.channel2.BaseChannel

internal class UserMutedBroadcast(
  private val channel: BaseChannel,
  private val sender: User
) :
  ((ChannelEventAdapter) -> Unit) {
  override fun invoke(p1: ChannelEventAdapter): Unit = with(p1) { (onUserMuted(channel, sender)) }
}
