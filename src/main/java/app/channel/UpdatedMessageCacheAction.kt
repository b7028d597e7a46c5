package app.channel

import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.command.ReceivedUpdateMessageCommand
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.BaseMessage2

/**
 * Applies an updated message to its group channel: the last message when it is that message, a
 * mention of the current user that the update added, and the cache. Returns (last message
 * updated, newly mentioned, unread mention count changed).
 */
internal class UpdatedMessageCacheAction(
    private val currentUser: User?,
    private val message: BaseMessage2,
    private val command: ReceivedUpdateMessageCommand,
    private val cacheExisted: Boolean,
    private val handler: ChannelEventHandler,
    private val channel: BaseChannel
) : (GroupChannel) -> Triple<Boolean, Boolean, Boolean> {

    override fun invoke(groupChannel: GroupChannel): Triple<Boolean, Boolean, Boolean> {
        val lastMessageUpdated = groupChannel.lastMessage?.messageId == message.messageId &&
            groupChannel.updateLastMessage(message)

        // The update's old values name the users the message mentioned before it.
        val oldMentioned = ((command.json.get("old_values") as? JsonObject)?.get("mentioned_user_ids") as? JsonArray)
            ?.any { it.asString == currentUser?.userId } ?: false
        val newlyMentioned = !oldMentioned && message.hasMention() && !BaseMessage2.isSenderOf(message, currentUser)

        // Only a message the current user has not read yet counts as an unread mention.
        val unread = currentUser != null && message.createdAt > groupChannel.getReadTimestamp(currentUser.userId)
        val mentionCountChanged = newlyMentioned && unread
        if (mentionCountChanged) {
            groupChannel.setUnreadMentionCount(groupChannel.unreadMentionCount + 1)
        }

        if (cacheExisted && (lastMessageUpdated || mentionCountChanged)) {
            handler.cacheManager.upsertChannel(channel)
        }
        handler.cacheManager.upsertMessages(channel, listOf(message))
        return Triple(lastMessageUpdated, newlyMentioned, mentionCountChanged)
    }
}
