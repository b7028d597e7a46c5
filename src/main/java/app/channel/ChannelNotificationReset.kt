package app.channel

import channel.cache.ChannelStore
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel2.PushTriggerOption

internal class ChannelNotificationReset(private val context: ChannelEventHandler, private val channel: BaseChannel) : (Any?) -> Unit {
  override fun invoke(obj: Any?) {
    // obj must be a GroupChannel, or the cast throws ClassCastException.
    val groupChannel = obj as GroupChannel
    // Unread count is zeroed and the cache refreshed only when the push trigger option is neither
    // ALL nor UNREAD_MENTION_COUNT_ONLY.
    if (groupChannel.pushTriggerOption != PushTriggerOption.ALL && groupChannel.pushTriggerOption != PushTriggerOption.UNREAD_MENTION_COUNT_ONLY) {
      groupChannel.setUnreadMessageCount(0)
      context.cacheManager.upsertChannel(channel)
    }
  }
}
