/*
 * Invoked with a ChannelEventAdapter, calls onUserUnbanned with the captured channel and user; the
 * user must be a RestrictedUser or the cast throws.
 */
package app.channel

import app.channel.broadcast.ChannelEventAdapter
import app.channel.member.RestrictedUser
import app.channel.member.User
import app.channel2.BaseChannel

internal class UserUnbannedBroadcast(
  private val channel: BaseChannel,
  private val sender: User
) :
  ((ChannelEventAdapter) -> Unit) {
  override fun invoke(p1: ChannelEventAdapter): Unit =
    with(p1) { (onUserUnbanned(channel, sender as RestrictedUser)) }
}
